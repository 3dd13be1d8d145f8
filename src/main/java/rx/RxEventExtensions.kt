package rx

import io.reactivex.Observable
import app.navigation.OptionalValue
import io.reactivex.functions.BiFunction

/** Like [shareEvents], as an extension: one upstream subscription, nothing replayed. */
fun <T : Any> Observable<T>.shareEvents(): Observable<T> = share()

/** On each item, the latest item of [other] (nothing until [other] has emitted). */
fun <T : Any, U : Any> Observable<T>.joinWith(other: Observable<U>): Observable<U> =
    withLatestFrom(other, BiFunction { _: T, value: U -> value })

/** The values of the present [OptionalValue] items; absent ones (and any other item) are dropped. */
fun Observable<*>.filterPresent(): Observable<Any> =
    ofType(OptionalValue::class.java).filter { it.isPresent() }.map { it.get() as Any }
