/*
 * Wraps one Kotlin function as both an RxJava Consumer, which drops the result, and an RxJava
 * Function.
 */
package app.home

import io.reactivex.functions.Consumer as l_2
import io.reactivex.functions.Function as e_2

internal class FunctionAdapter<T, R>(
    private val handler: (T) -> R
) : l_2<T>, e_2<T, R> {
    override fun accept(t: T) {
        handler(t)
    }

    override fun apply(t: T & Any): R = handler(t)
}
