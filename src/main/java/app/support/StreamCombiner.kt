package app.support

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/** Joins two streams into one of pairs. */
object StreamCombiner {

    /** The latest values of both streams as a pair, whenever either emits (once both have). */
    fun <A : Any, B : Any> combine(first: Observable<A>, second: Observable<B>): Observable<Pair<A, B>> =
        Observable.combineLatest(first, second, BiFunction { a, b -> Pair(a, b) })

    /**
     * Each [trigger] value paired with the latest [source] value; triggers that come before the
     * first source value are dropped.
     */
    fun <T : Any, U : Any> latestFrom(trigger: Observable<T>, source: Observable<U>): Observable<Pair<T, U>> =
        trigger.withLatestFrom(source, BiFunction { t, u -> Pair(t, u) })
}
