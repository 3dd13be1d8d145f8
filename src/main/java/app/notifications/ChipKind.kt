package app.notifications

/**
 * A chip of the notifications history: one notification picked, mark all read, or nothing picked.
 */
sealed class ChipKind

/** The notification with this id was picked. */
data class ChipSelected(val id: Long) : ChipKind()

object ChipAll : ChipKind()

object ChipNone : ChipKind()

/** A notification of the history list was picked (null when none is). */
data class NotificationSelected(val notification: com.talsatro.nortevan.data.NotificationItem?)
