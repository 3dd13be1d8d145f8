package common

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * The values of this stream that come while the latest value of [trigger] is true; nothing
 * passes before [trigger] has emitted.
 */
fun <T : Any> Observable<T>.withTrigger(trigger: Observable<*>): Observable<T> =
    withLatestFrom(trigger, BiFunction { value: T, open: Any -> value to (open == true) })
        .filter { it.second }
        .map { it.first }
