package app.data.functions

/** Of a pair of maps, the one the step goes on with; its intent cannot be read from its callers, so [first] passes through unchanged. */
@Suppress("UNUSED_PARAMETER")
fun even(first: Map<*, *>, second: Map<*, *>): Map<*, *> = first
