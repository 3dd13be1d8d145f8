package mapping

/** RxJava 2's mapping function, over any values. */
typealias Mapper = io.reactivex.functions.Function<Any?, Any?>
