package app.output

/**
 * The screen models' three-argument steps, one case a call site: 7 (goal wizard) gives the
 * wizard's data after a data action, read with the current data and the tracking services.
 */
class OutputCombiners(val kind: Int) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? = when (kind) {
        // The data action carries no data, so what it changed cannot be read: the current data
        // passes through unchanged.
        7 -> second
        else -> throw IllegalArgumentException("Unknown output combiner $kind")
    }
}
