// Restored short name of RxJava 2's internal function helpers (Functions and ObjectHelper, merged),
// as the sources use them.
package wg

import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.functions.Action
import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.plugins.RxJavaPlugins

object c_2 {

    /** The identity function. */
    @JvmField
    val a: Function<Any?, Any?> = Function { it }

    /** The action that does nothing. */
    @JvmField
    val b: Action = Action {}

    /** The action that does nothing (the completion handler the subscribe calls pass). */
    @JvmField
    val c: Action = b

    /** The error handler for subscriptions without one: reports the error to the plugins. */
    @JvmField
    val e: Consumer<Throwable> = Consumer { RxJavaPlugins.onError(OnErrorNotImplementedException(it)) }

    /** Compares two values with equals. */
    @JvmField
    val g: BiPredicate<Any?, Any?> = BiPredicate { first, second -> first == second }

    /** Returns [value], or throws a NullPointerException with [message] when it is null. */
    @JvmStatic
    fun <T> a(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
