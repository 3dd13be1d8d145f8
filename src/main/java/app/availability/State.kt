/*
 * Immutable availability screen state: today's date, refresh flag, day groups, raw availability.
 */
package app.availability

import java.time.LocalDate

data class State(
    val today: LocalDate,
    val isRefreshing: Boolean,
    val groupedSlots: List<AvailabilityDay>,
    val availability: List<Availability>,
)
