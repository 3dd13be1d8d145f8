package app.reminders

/** The class reminder setting: whether it is on and how many minutes before a class it fires. */
data class ReminderSettings(val enabled: Boolean, val minutesBefore: Int?)
