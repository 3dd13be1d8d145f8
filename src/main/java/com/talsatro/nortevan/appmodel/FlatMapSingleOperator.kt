package com.talsatro.nortevan.appmodel

import io.reactivex.Observable
import io.reactivex.SingleSource

/**
 * Each value mapped by [mapper] (an app model step that gives a server call or a write) to its
 * Single, whose one result is emitted; calls started earlier still complete (see the
 * switchMapSingle of AppModelOperators.kt, which cancels them).
 */
@Suppress("UNCHECKED_CAST")
fun Observable<*>.flatMapSingle(mapper: io.reactivex.functions.Function<*, *>): Observable<Any> =
    (this as Observable<Any>).flatMapSingle { value ->
        (mapper as io.reactivex.functions.Function<Any, Any>).apply(value) as SingleSource<Any>
    }

/** RxJava 3: each item paired with the latest item of [other]; nothing until [other] has emitted. */
fun <T : Any, U : Any> io.reactivex.rxjava3.core.Observable<T>.withLatestFrom(
    other: io.reactivex.rxjava3.core.ObservableSource<U>,
): io.reactivex.rxjava3.core.Observable<Pair<T, U>> =
    withLatestFrom(other, io.reactivex.rxjava3.functions.BiFunction { item: T, latest: U -> Pair(item, latest) })
