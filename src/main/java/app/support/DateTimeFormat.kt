/*
 * Extension helpers convert ISO zoned strings and Instants into local dates and times. They also
 * format dates, times, durations and weekday names with the locale from AppProviders, and most
 * pass their output through localizeDigits. Strings are read from the current activity when there
 * is one, else from the application.
 */
package app.support

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.WeekDaysHolder
import app.navigation.localizeDigits
import app.wiring.AppProviders
import com.talsatro.nortevan.data.DbTorraVio
import com.talsatro.nortevan.data.WithLocalStartEndDateTime
import com.nortevan.perfectgymgo2.babelgroup.R
import java.time.DayOfWeek
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Locale

/**
 * The local date in zoneId is advanced by one calendar day and taken at its start of day in
 * zoneId.
 */
fun Instant.startOfNextDay(zoneId: ZoneId): Instant =
    toLocalDate(zoneId).plusDays(1)
        .atStartOfDay(zoneId).toInstant()

/**
 * Splits the span into whole hours and leftover minutes and drops any part that is zero, ignoring
 * seconds. For example, 90 minutes gives "1" plus the hour string, a space, then "30" plus the
 * minute string. A span under one minute, or a negative one, gives an empty string.
 */
fun WithLocalStartEndDateTime.formatDuration(): String {
    val duration = Duration.between(startDateTime, endDateTime)

    val hoursPart = duration.toHours()
    val minutesPart = duration.minusHours(hoursPart).toMinutes()

    val hours = hoursPart
        .takeIf { hoursPart > 0 }
        ?.run { "${hoursPart}${resolveString(R.string.glossary_h)}" }

    val minutes = minutesPart
        .takeIf { minutesPart > 0 }
        ?.run { "${minutesPart}${resolveString(R.string.glossary_min)}" }

    return arrayOf(hours, minutes).filterNotNull().joinToString(separator = " ") { it }
}

/**
 * The reminder time is reminderPeriod.minutes before the parsed start; for example, 15 subtracts
 * 900 seconds.
 */
fun DbTorraVio.getReminderTimeMillis() = ZonedDateTime
    .parse(startTime)
    .toInstant()
    .minusSeconds(reminderPeriod.minutes * 60L)
    .toEpochMilli()

fun LocalDate.formatDateLong(): String =
    format(DateTimeFormatter.ofPattern("d MMM yyyy", AppProviders.provideLocale()))
        .localizeDigits()

/**
 * The time of day is dropped, so the output matches formatDateLong for that date.
 */
fun LocalDateTime.formatDateTimeLong(): String =
    toLocalDate().formatDateLong().localizeDigits()

fun LocalDate.getDayOfWeekName(): String =
    dayOfWeek.getDisplayName(
        TextStyle.FULL,
        AppProviders.provideLocale()
    )

fun LocalDateTime.getDayOfWeekNameOf(): String =
    toLocalDate().getDayOfWeekName()

fun LocalDate.formatShortDate(): String =
    format(DateTimeFormatter.ofPattern("d MMM", AppProviders.provideLocale()))
        .localizeDigits()

fun LocalDateTime.formatShortDateTime(): String =
    toLocalDate().formatShortDate().localizeDigits()

/**
 * Uses the standalone name form and title-cases only its first letter in the app locale.
 */
fun DayOfWeek.capitalizeDayName(): String =
    getDisplayName(TextStyle.FULL_STANDALONE, AppProviders.provideLocale())
        .replaceFirstChar { if (it.isLowerCase()) it.titlecase(AppProviders.provideLocale()) else it.toString() }

/**
 * Unlike the other formatters, this one uses Locale.US rather than the app locale, so the text is
 * a fixed HH:mm before localizeDigits.
 */
fun LocalDateTime.formatTime24h(): String =
    format(DateTimeFormatter.ofPattern("HH:mm", Locale.US)).localizeDigits()

fun LocalTime.formatShortTime(): String =
    format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(AppProviders.provideLocale()))
        .localizeDigits()

/**
 * Compares each entry's toString with the upper-cased input, so "monday" matches an entry that
 * prints MONDAY; returns null when nothing matches.
 */
fun parseDayOfWeek(dayOfWeek: String) = WeekDaysHolder.weekDays
    .find { it.toString() == dayOfWeek.uppercase(Locale.US) }

/**
 * These parsers need an offset or zone in the text; ZonedDateTime.parse throws
 * DateTimeParseException without one.
 */
fun String.parseInstant(): Instant = ZonedDateTime.parse(this).toInstant()

/**
 * The local date and time keep the wall clock of the string's own offset, not the app zone.
 */
fun String.parseLocalDate(): LocalDate = ZonedDateTime.parse(this).toLocalDate()

fun Instant.toLocalDateInAppZone(): LocalDate = toLocalDate(AppProviders.provideZoneId())

fun Instant.toLocalDate(zoneId: ZoneId): LocalDate = atZone(zoneId).toLocalDate()

fun String.parseLocalDateTime(): LocalDateTime = ZonedDateTime.parse(this).toLocalDateTime()

fun Instant.toLocalDateTimeInAppZone(): LocalDateTime = toLocalDateTime(AppProviders.provideZoneId())

fun Instant.toLocalDateTime(zoneId: ZoneId): LocalDateTime = LocalDateTime.ofInstant(this, zoneId)

/**
 * Reads "H:MM" as minutes since midnight, so "09:30" gives 9*60+30 = 570. Anything that is not
 * exactly two colon-separated parts gives 0, and an unparsable part counts as 0.
 */
fun String.parseTimeMinutes(): Int {
    val timeArr = split(":")
    if (timeArr.size != 2) return 0
    return (timeArr[0].removePrefix("0").toIntOrNull() ?: 0) * 60 + (timeArr[1].removePrefix("0").toIntOrNull() ?: 0)
}

// The current activity if there is one, else the application.
internal fun resolveContext(): Context {
    // Runs before every context lookup, so every resolveString and resolveQuantityString call goes
    // through it.
    AppProviders.prepareStringResources()
    return CurrentActivityHolder.current ?: AppProviders.provideApplication()
}

internal fun resolveString(@StringRes resId: Int, vararg formatArgs: Any): String =
    resolveContext().getString(resId, *formatArgs)

/**
 * quantity only picks the plural form; the number shown must also be passed in formatArgs.
 */
internal fun resolveQuantityString(@PluralsRes resId: Int, quantity: Int, vararg formatArgs: Any): String =
    resolveContext().resources.getQuantityString(resId, quantity, *formatArgs)
