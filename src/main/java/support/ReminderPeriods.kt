package support

import app.torravio.TorraVioSettings
import com.talsatro.nortevan.data.TorraVioPeriod

/**
 * The class reminder period these settings stand for: NONE when the reminder is off, otherwise the
 * period of [TorraVioSettings.minutesBefore] minutes (NONE when no period has that many).
 */
fun TorraVioSettings.toClassReminderPeriod(): TorraVioPeriod =
    if (!isClassRemainderActive) TorraVioPeriod.NONE
    else TorraVioPeriod.values().firstOrNull { it != TorraVioPeriod.NONE && it.minutes == minutesBefore } ?: TorraVioPeriod.NONE
