package app.delegate2

/**
 * The flow that [factory] builds from a (name, value) pair's two parts. The repo's own helpers
 * of these names live in RepoUtils.kt's file class, which Kotlin cannot name, so they stand here.
 */
object PairFlows {
    /** The combining flow for the pair's parts. */
    fun combinePair(factory: (Any?, Any?) -> Any?, pair: Pair<*, *>): Any? = factory(pair.first, pair.second)

    /** The zipping flow for the pair's parts. */
    fun zipPair(factory: (Any?, Any?) -> Any?, pair: Pair<*, *>): Any? = factory(pair.first, pair.second)
}
