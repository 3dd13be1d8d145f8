package torravio

/** The member agreed to open the system alarm settings, so class reminders can fire on time. */
object AlarmSettingsRequested

/** The member turned down opening the alarm settings. */
object AlarmSettingsDismissed
