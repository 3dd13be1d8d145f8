package app.functions

/** Combines two latest values; merged lambdas implement it with one branch a kind. */
interface BiFunction : io.reactivex.functions.BiFunction<Any, Any, Any>

/** Combines three latest values. */
interface Function3 : io.reactivex.functions.Function3<Any, Any, Any, Any>

/** Combines four latest values. */
interface Function4 : io.reactivex.functions.Function4<Any, Any, Any, Any, Any>

/** Combines six latest values. */
interface Function6 : io.reactivex.functions.Function6<Any, Any, Any, Any, Any, Any, Any>

/** Combines eight latest values. */
interface Function8 : io.reactivex.functions.Function8<Any, Any, Any, Any, Any, Any, Any, Any, Any>

/** Combines a pair of latest values. */
interface PairCombiner : io.reactivex.functions.BiFunction<Any, Any, Any>

/** Keeps the values it tests true for. */
interface Filter : io.reactivex.functions.Predicate<Any>

/** Gives a value when asked. */
interface FlagSource {
    fun read(): Any?
}

/** Combines four values into one. */
interface Combiner4 {
    fun combine(t1: Any, t2: Any, t3: Any, t4: Any): Any
}

/** Combines six values into one; as an RxJava combiner it combines six streams' latest values. */
interface Combiner6 : io.reactivex.functions.Function6<Any, Any, Any, Any, Any, Any, Any> {
    fun combine(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any, t6: Any): Any

    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any, t6: Any): Any = combine(t1, t2, t3, t4, t5, t6)
}

/** Combines eight values into one. */
interface Combiner8 {
    fun combine(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any, t6: Any, t7: Any, t8: Any): Any
}

/** Maps one value to another. */
interface Mapper : (Any?) -> Any?

/** Gives a value when invoked. */
interface Provider2 {
    operator fun invoke(): Any
}
