package openinghours

import output.StreamFunctionAdapter

/** The opening hours screen's pager moved to the page at [position]. */
data class PositionChanged(val position: Int)

/** One of the opening hours model's mappings ([Mapper]) as an RxJava mapper. */
class Factory(caseIndex: Int, target: Any) : StreamFunctionAdapter(target, caseIndex)

/** The opening hours model's mappings; [kind] selects the mapping. */
class Mapper(val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        // The page change is passed on as it is: nothing around the call says what it becomes.
        13 -> value as PositionChanged
        else -> throw IllegalArgumentException("No opening hours mapping $kind")
    }
}
