package app.data.functions

import app.result.ActionResult

/**
 * Orders action results; which order the step wants cannot be read from its callers, so every
 * pair compares equal and a stable sort keeps the input order.
 */
class ResultComparator(val kind: Int) : Comparator<ActionResult> {
    override fun compare(a: ActionResult, b: ActionResult): Int = 0
}
