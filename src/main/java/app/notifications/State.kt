/*
 * Screen state: the notification list, a busy flag, and whether the mark-as-read button shows.
 */
package app.notifications

import com.talsatro.nortevan.data.NotificationItem

data class State(val notifications: List<NotificationItem>, val isBusy: Boolean, val showMarkAsReadButton: Boolean)
