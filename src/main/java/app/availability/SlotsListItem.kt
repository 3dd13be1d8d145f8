package app.availability

import java.time.LocalDate

/** A row of the free slots list: a day's header or one group of slots under it. */
sealed class SlotsListItem

/** The header above the slots of [date]: [title] (today, tomorrow or the day) and [dateLong]. */
data class SlotsHeader(val date: LocalDate, val title: String, val dateLong: String) : SlotsListItem(), slots.SlotItem {
    override fun key(): Any = date
}

/**
 * One group of free slots, [day], wrapped for the list. The list sorts the groups by [date] and
 * shows [label] when the day is not today or tomorrow.
 */
data class SlotsGroup(val day: Any) : SlotsListItem(), slots.SlotItem {
    val date: LocalDate get() = (day as AvailabilityDay).date

    /** The group's key: its day. */
    val groupKey: LocalDate get() = date

    override fun key(): Any = date
    val label: String get() = (day as AvailabilityDay).label
}

/** What the free slots list shows: [slots] grouped by day, with [today] for the headers. */
data class SlotsData(val today: LocalDate, val slots: List<Any>)

/** The availability screen's events. */
sealed class AvailabilityEvent

/** A day was picked in the calendar. */
data class DateSelected(val date: LocalDate) : AvailabilityEvent()

/** The user asked to reload the free slots. */
object RefreshRequested : AvailabilityEvent()
