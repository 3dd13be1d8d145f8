package r6

import app.navigation.OptionalValue
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Hands a step of the membership model ([function]) to RxJava as a mapper; [kind] names the call
 * site. [asSource] gives the step to flatMap (it returns an ObservableSource), [optional] to a
 * chain that drops absent values (it returns an OptionalValue).
 */
@Suppress("UNCHECKED_CAST")
class n_2(val function: (Any?) -> Any?, val kind: Int) : Function<Any, Any> {

    override fun apply(value: Any): Any = function(value)!!

    fun asSource(): Function<Any, ObservableSource<Any>> =
        Function { value -> function(value) as ObservableSource<Any> }

    fun optional(): Function<Any, OptionalValue<Any>> =
        Function { value -> function(value) as OptionalValue<Any> }
}
