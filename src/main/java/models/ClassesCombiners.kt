package models

import app.output.IndexedCombiner
import io.reactivex.rxjava3.functions.BiFunction

/** The two-argument combiners of the classes model ([IndexedCombiner]'s cases), as RxJava 3 functions. */
class IndexedCombiner2(val index: Int) : BiFunction<Any, Any, Any> {

    private val combiner = IndexedCombiner(index)

    override fun apply(first: Any, second: Any): Any = combiner.invoke(first, second)
}

/**
 * Combines the classes and the personal trainings streams; [index] selects how. Case 4 puts the
 * booked classes and the booked personal trainings into one list, classes first.
 */
class Combiner3(val index: Int) : BiFunction<Any, Any, Any> {

    override fun apply(first: Any, second: Any): Any = when (index) {
        4 -> (first as List<*>) + (second as List<*>)
        else -> throw IllegalArgumentException("No combiner $index")
    }
}
