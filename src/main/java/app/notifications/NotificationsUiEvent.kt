package app.notifications

import com.talsatro.nortevan.data.NotificationItem

/** What the notifications history screen sends to its model. */
sealed class NotificationsUiEvent {
    /** The member tapped [item]. */
    data class NotificationItemClicked(val item: NotificationItem) : NotificationsUiEvent()

    object PullToRefresh : NotificationsUiEvent()

    object AllNotificationsAreReadClicked : NotificationsUiEvent()
}
