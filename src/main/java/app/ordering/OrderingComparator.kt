package app.ordering

/** The lists' orderings, chosen by [kind]. */
class OrderingComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int = when (kind) {
        // The trainers' ordering key cannot be read from the call site (a trainer carries none):
        // all compare equal, so the name order stays.
        9 -> 0
        else -> throw IllegalArgumentException("OrderingComparator: no case $kind")
    }
}
