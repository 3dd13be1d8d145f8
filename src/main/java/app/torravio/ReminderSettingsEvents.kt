package app.torravio

/** Events of the reminder settings screen. */
object SaveReminderSettings

/** The alarm settings were asked for. */
object AlarmSettingsEvent

/** The alarm settings screen returned. */
object AlarmSettingsResult

/** The notification settings were updated. */
object NotificationsUpdateResult
