package app.support2

import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.functions.Action
import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.plugins.RxJavaPlugins

/**
 * The shared functions of RxJava 2 (its internal Functions and ObjectHelper), under the short
 * name the restored streams use: [a] identity, [g] equality, [e] the missing error handler,
 * [c] the empty action and [b] the positive-value check.
 */
object c_2 {
    @JvmField
    val a: Function<Any?, Any?> = Function { it }

    @JvmField
    val g: BiPredicate<Any?, Any?> = BiPredicate { first, second -> first == second }

    @JvmField
    val e: Consumer<Throwable> = Consumer { RxJavaPlugins.onError(OnErrorNotImplementedException(it)) }

    @JvmField
    val c: Action = Action { }

    /** [value] when it is positive; otherwise throws, naming [name]. */
    @JvmStatic
    fun b(value: Int, name: String): Int {
        require(value > 0) { "$name > 0 required but it was $value" }
        return value
    }
}
