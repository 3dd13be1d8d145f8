package app.notifications.details

/** The notification details screen. */
typealias NotificationDetailsView = screens.NotificationDetailsBinding
