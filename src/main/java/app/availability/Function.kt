package app.availability

/**
 * Adapts a one-argument Kotlin function of the availability screens ([target]) to RxJava's
 * mapper. [caseIndex] tells the call sites apart; every case calls [target].
 */
@Suppress("UNCHECKED_CAST")
class Function(private val target: Any, val caseIndex: Int) : io.reactivex.functions.Function<Any, Any>, io.reactivex.functions.Predicate<Any> {

    override fun apply(t: Any): Any = (target as (Any?) -> Any?)(t) ?: Unit

    override fun test(t: Any): Boolean = apply(t) as Boolean
}
