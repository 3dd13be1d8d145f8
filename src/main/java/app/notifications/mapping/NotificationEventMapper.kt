package app.notifications.mapping

/**
 * The notification history's mappings: cases 13 (whether any notification is unread), 14 (refresh),
 * 15 (open the chosen notification) and 16 (mark all as read) the model uses.
 */
typealias NotificationEventMapper = app.taldetra.EventMapper
