/*
 * Converts reminder settings to a period. Disabled settings always give NONE. Enabled settings
 * with an exact listed minute count map directly. Any other count, with null read as 0, takes the
 * first entry in declaration order whose minutes exceed it, and TWO_DAYS when none does.
 */
package app.support

import app.reminders.ReminderSettings
import com.talsatro.nortevan.data.TorraVioPeriod

fun ReminderSettings.toTorraVioPeriod(): TorraVioPeriod {
    val minutes = minutesBefore
    return if (enabled) {
        when (minutes) {
            5 -> TorraVioPeriod.FIVE_MINUTES
            15 -> TorraVioPeriod.QUARTER
            60 -> TorraVioPeriod.ONE_HOUR
            120 -> TorraVioPeriod.TWO_HOURS
            1440 -> TorraVioPeriod.ONE_DAY
            2880 -> TorraVioPeriod.TWO_DAYS
            10 -> TorraVioPeriod.TEN_MINUTES
            0 -> TorraVioPeriod.AT_TIME_OF_EVENT
            else -> TorraVioPeriod.entries.find { it.minutes > (minutes ?: 0) } ?: TorraVioPeriod.TWO_DAYS
        }
    } else {
        TorraVioPeriod.NONE
    }
}
