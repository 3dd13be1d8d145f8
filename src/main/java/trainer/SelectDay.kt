/*
 * Event payload naming a chosen day; equality and hash use only date, so two instances for the
 * same day are interchangeable.
 */
package trainer

import java.time.LocalDate

class SelectDay(val date: LocalDate) : BiTransform() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectDay) return false

        if (date != other.date) return false

        return true
    }

    override fun hashCode(): Int {
        return date.hashCode()
    }

    override fun toString(): String {
        return "SelectDay(date=$date)"
    }
}
