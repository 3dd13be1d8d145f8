package app.output

/**
 * The screen models' steps that read a value they were built with ([captured]); [kind] picks
 * one: 1 (goal wizard, with the wizard's data relay) is the step over the confirmed goals.
 */
class CapturingLambdas(val captured: Any, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        // What this step did with the wizard's data cannot be read from its call site: the
        // confirmed goal passes through unchanged.
        1 -> value
        else -> throw IllegalArgumentException("Unknown capturing lambda $kind")
    }
}
