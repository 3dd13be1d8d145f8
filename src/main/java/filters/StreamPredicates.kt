package filters

/** The booking flows' filters, chosen by [kind]. */
class StreamPredicates(val kind: Int) : (Any?) -> Any {
    override fun invoke(event: Any?): Any = when (kind) {
        // No call site shows what this filter drops: every event passes unchanged.
        14 -> true
        else -> throw IllegalArgumentException("StreamPredicates: no case $kind")
    }
}
