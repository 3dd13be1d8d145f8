package notifications

/** The notifications history screen; see app.notifications.NotificationsHistoryView. */
typealias NotificationsListView = app.notifications.NotificationsHistoryView

/** A row of the notifications history; see app.notifications.NotificationViewHolder. */
typealias NotificationViewHolder = app.notifications.NotificationViewHolder
