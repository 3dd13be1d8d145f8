package p8

/**
 * Hands a function of the classes filter model ([p6.a_2]) to RxJava: as a mapper it returns the
 * function's result, as a predicate it reads that result as the test's answer. [kind] is the
 * call site's number and does not change what runs.
 */
class e_2(val kind: Int, val function: (Any) -> Any) :
    io.reactivex.functions.Function<Any, Any>, io.reactivex.functions.Predicate<Any> {

    override fun apply(value: Any): Any = function(value)

    override fun test(value: Any): Boolean = function(value) as Boolean
}
