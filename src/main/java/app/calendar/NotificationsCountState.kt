/*
 * Holds a count that may be null; toString prints it labelled State.
 */
package app.calendar

data class NotificationsCountState(val notificationsCount: Int?) {
    override fun toString(): String = "State(notificationsCount=$notificationsCount)"
}
