package app.support

import app.reminders.ReminderSettings
import app.torravio.TorraVioSettings
import com.talsatro.nortevan.data.TorraVioPeriod

/** The reminder period of these settings, as for [ReminderSettings.toTorraVioPeriod]. */
fun TorraVioSettings.toTorraVioPeriod(): TorraVioPeriod =
    ReminderSettings(isClassRemainderActive, minutesBefore).toTorraVioPeriod()
