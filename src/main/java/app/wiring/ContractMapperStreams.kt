package app.wiring

import app.contractdetails.ContractDetailsMapper
import app.contractlist.ContractListMapper
import io.reactivex.Observable

/** Each item becomes the stream of commands that [mapper] returns for it. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Observable<T>.flatMap(mapper: ContractListMapper): Observable<Any> =
    flatMap { item -> mapper.apply(item) as Observable<Any> }

/** Each item becomes the stream of commands that [mapper] returns for it. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Observable<T>.flatMap(mapper: ContractDetailsMapper): Observable<Any> =
    flatMap { item -> mapper.apply(item) as Observable<Any> }
