/*
 * Immutable screen state whose toString prints State(...) in place of the default data-class name.
 */
package app.timeline

import com.talsatro.nortevan.data.UnitSystem

data class TimelineState(
    val items: List<Any>,
    val isInProgress: Boolean,
    val hasFilters: Boolean,
    val unitSystem: UnitSystem,
) {
    override fun toString(): String =
        "State(items=$items, isInProgress=$isInProgress, hasFilters=$hasFilters, unitSystem=$unitSystem)"
}
