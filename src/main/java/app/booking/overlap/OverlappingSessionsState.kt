/*
 * Holds the session list behind the overlap dialog; equality and hash rest on that list alone, so
 * states with equal lists compare equal.
 */
package app.booking.overlap

import com.talsatro.nortevan.data.Session

internal class OverlappingSessionsState(val overlappingSessions: List<Session>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OverlappingSessionsState) return false
        if (overlappingSessions != other.overlappingSessions) return false
        return true
    }

    override fun toString(): String {
        return "State(overlappingSessions=${overlappingSessions})"
    }

    override fun hashCode(): Int {
        return overlappingSessions.hashCode()
    }
}
