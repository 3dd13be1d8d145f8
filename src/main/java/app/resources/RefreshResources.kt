package app.resources

import app.refresh.RefreshPayload

/** Refresh target: the push notifications history. */
object NotificationsResource : RefreshPayload

/** Refresh target: the booked personal trainings. */
object TrainingsResource : RefreshPayload

/** The string formatting lookup, under the package some callers name. */
typealias StringResolver = app.strings.StringResolver
