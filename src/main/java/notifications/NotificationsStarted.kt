package notifications

/** The notifications history screen came to the front. */
object NotificationsStarted
