package app.booking

import app.availability.SlotsGroup

/**
 * Orders the slot groups of the free slots list by their day, earliest first. [kind] tells the
 * call sites apart; every one orders by day.
 */
class DayComparator(val kind: Int) : Comparator<SlotsGroup> {
    override fun compare(a: SlotsGroup, b: SlotsGroup): Int = a.date.compareTo(b.date)
}
