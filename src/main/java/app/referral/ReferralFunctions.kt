/*
 * Implements several function interfaces in one class, where the kind chosen at construction
 * decides what read and the two-argument apply return; the combine overloads and test ignore kind.
 * read returns one configuration value per kind, as a Boolean, String?, Long or Int. apply either
 * wraps two values in a small state object or, for any kind other than 0 to 2, turns club details
 * and a cutoff instant into weekly opening hours and upcoming exceptions. The companion holds one
 * preset reader for each kind from 3 to 18 and a file-overwrite helper.
 */
package app.referral

import android.net.Uri
import com.talsatro.nortevan.data.Account
import com.talsatro.nortevan.data.AccountPrivacySettings
import com.talsatro.nortevan.data.ClubDetails
import com.talsatro.nortevan.data.Location
import com.talsatro.nortevan.data.OpeningHoursExceptionItem
import com.talsatro.nortevan.data.OpeningHoursItem
import com.talsatro.nortevan.data.ReferralsDetails
import com.talsatro.nortevan.data.Units
import com.google.android.gms.internal.measurement.b7_2
import com.google.android.gms.internal.measurement.c7_2
import com.google.android.gms.internal.measurement.c8_2
import com.google.android.gms.internal.measurement.d7_2
import com.google.android.gms.internal.measurement.d8_2
import com.google.android.gms.internal.measurement.e7_2
import com.google.android.gms.internal.measurement.e8_2
import com.google.android.gms.internal.measurement.g7_2
import com.google.android.gms.internal.measurement.o8_2
import com.google.android.gms.internal.measurement.q8_2
import com.google.android.gms.internal.measurement.r8_2
import com.google.android.gms.internal.measurement.t7_2
import com.google.android.gms.internal.measurement.t8_2
import com.google.android.gms.internal.measurement.u7_2
import com.google.android.gms.internal.measurement.v7_2
import com.google.android.gms.internal.measurement.x8_2
import com.google.android.gms.internal.measurement.y8_2
import com.google.android.gms.internal.measurement.z8_2
import java.io.File
import java.time.DayOfWeek
import java.time.Instant
import java.time.ZonedDateTime
import java.time.temporal.WeekFields
import java.util.Locale
import app.support.parseDayOfWeek
import app.support.capitalizeDayName
import app.support.formatShortDateTime
import app.support.toLocalDateTimeInAppZone
import app.support.toClubItems
import app.support.filterByLocation
import app.navigation.AccountHolder
import app.wiring.AppProviders
import app.notifications.settings.ProfileState
import clubs.ui.ClubsState
import app.privacysettings.PrivacySettingsState
import app.zenmevan.ActionWrapper
import app.zenmevan.DayHours
import app.zenmevan.HoursFormatter
import app.files.FileOverwriteException
import app.flags.FlagRegistry
import app.flags.FlagSource
import app.functions.PairCombiner
import app.functions.Combiner4
import app.functions.Combiner6
import app.functions.Combiner8
import app.functions.Filter
import app.states.FlagTextState
import app.entries.TextFlagEntry

/**
 * Shared implementation of several function interfaces; [kind] selects what [read] and [apply] do.
 */
class ReferralFunctions(@JvmField val kind: Int) : PairCombiner, FlagSource, Combiner8, Combiner6, Combiner4, Filter {

    /**
     * Each branch returns only its last expression; the earlier lines in a branch are evaluated
     * but their values are unused.
     */
    override fun read(): Any? = when (kind) {
        3 -> {
            // Only kind 3 skips FlagRegistry.flags; the discarded cast still throws
            // ClassCastException if the type does not match.
            c8_2.Y.X.X as d8_2
            e8_2.a.b() as Boolean
        }
        4 -> {
            FlagRegistry.flags
            b7_2.Y.X.X as c7_2
            d7_2.a.b() as Boolean
        }
        5 -> {
            FlagRegistry.flags
            e7_2.Y.get()
            g7_2.n.b() as String?
        }
        6 -> {
            FlagRegistry.flags
            e7_2.Y.get()
            g7_2.L.b() as Long
        }
        7 -> {
            FlagRegistry.flags
            e7_2.Y.get()
            g7_2.I.b() as Long
        }
        8 -> {
            FlagRegistry.flags
            e7_2.Y.get()
            g7_2.z.b() as Long
        }
        9 -> {
            FlagRegistry.flags
            // Int results truncate the Long: 4294967297 (2^32 + 1) becomes 1.
            e7_2.Y.get()
            (g7_2.s0.b() as Long).toInt()
        }
        10 -> {
            FlagRegistry.flags
            o8_2.Y.get()
            q8_2.a.b() as Boolean
        }
        11 -> {
            FlagRegistry.flags
            e7_2.Y.get()
            (g7_2.s.b() as Long).toInt()
        }
        12 -> {
            FlagRegistry.flags
            e7_2.Y.get()
            (g7_2.x.b() as Long).toInt()
        }
        13 -> {
            FlagRegistry.flags
            e7_2.Y.get()
            g7_2.w0.b() as String?
        }
        14 -> {
            FlagRegistry.flags
            e7_2.Y.get()
            (g7_2.w.b() as Long).toInt()
        }
        15 -> {
            FlagRegistry.flags
            e7_2.Y.get()
            (g7_2.i0.b() as Long).toInt()
        }
        16 -> {
            FlagRegistry.flags
            t7_2.Y.X.X as u7_2
            v7_2.b.b() as Boolean
        }
        17 -> {
            FlagRegistry.flags
            r8_2.Y.get()
            t8_2.g.b() as Boolean
        }
        else -> {
            FlagRegistry.flags
            x8_2.Y.X.X as y8_2
            z8_2.a.b() as Boolean
        }
    }

    override fun apply(t1: Any, t2: Any): Any = when (kind) {
        0 -> {
            // Argument order differs by kind: kind 0 takes details then flag, kind 1 flag then
            // text, and kind 2 text then flag.
            val inProgress = t2 as Boolean
            val referralsDetails = t1 as ReferralsDetails
            ReferralState(referralsDetails.prizes, referralsDetails.rule, inProgress)
        }
        1 -> {
            val text = t2 as String
            val flag = t1 as Boolean
            FlagTextState(flag, text)
        }
        2 -> {
            val flag = t2 as Boolean
            val text = t1 as String
            TextFlagEntry(12, text, flag)
        }
        else -> {
            // t1 is an AccountHolder wrapping ClubDetails or null, and t2 is the cutoff for
            // exceptions.
            val time = t2 as Instant
            val clubDetails = (t1 as AccountHolder).value as ClubDetails?
            if (clubDetails != null) {
                // Entries whose dayOfWeekOrHoliday does not parse to a day are dropped. Each
                // remaining day yields one item listing all its open and close texts.
                val weeklyOpeningHours = clubDetails.openingHours
                    .groupBy { it.dayOfWeekOrHoliday.parseDayOfWeek() }
                    .filterKeys { it != null }
                    .values
                    .map { openingHoursList ->
                        openingHoursList.sortedBy { it.dayOfWeekOrHoliday }
                            .mapNotNull { openingHours ->
                                openingHours.dayOfWeekOrHoliday.parseDayOfWeek()?.let { dayOfWeek ->
                                    // Days are numbered from the first day of the week of the current locale
                                    val dayNumber = if (WeekFields.of(AppProviders.localeProvider().invoke() as Locale).firstDayOfWeek == DayOfWeek.MONDAY) {
                                        // With a Monday-first locale, Monday is 1 and Sunday is 7.
                                        // With any other first day, Sunday is 1, Monday is 2 and
                                        // Saturday is 7.
                                        dayOfWeek.value
                                    } else if (dayOfWeek == DayOfWeek.SUNDAY) {
                                        1
                                    } else {
                                        dayOfWeek.value + 1
                                    }
                                    DayHours(
                                        dayNumber,
                                        dayOfWeek.capitalizeDayName(),
                                        HoursFormatter.openText(openingHours.openFrom, openingHours.openUntil, openingHours.isClosed, openingHours.isOpen247),
                                        HoursFormatter.closeText(openingHours.openFrom, openingHours.openUntil, openingHours.isClosed, openingHours.isOpen247)
                                    )
                                }
                            }
                    }
                    .map {
                        // Each group holds only entries whose day parsed, so it[0] exists and
                        // gives the group's shared number and name.
                        OpeningHoursItem(
                            it[0].dayNumber,
                            it[0].dayName,
                            it.map { it.openText },
                            it.map { it.closeText }
                        )
                    }
                    .sortedBy { it.dayNumber }

                val upcomingHolidays = clubDetails.openingHoursExceptions
                    .map {
                        // Dates must be ISO-8601 text with an offset or zone; otherwise
                        // DateTimeParseException propagates out of apply.
                        val dateFrom = ZonedDateTime.parse(it.dateFrom).toInstant()
                        val dateTo = ZonedDateTime.parse(it.dateUntil).toInstant()
                        var dateFormatted = dateFrom.toLocalDateTimeInAppZone().formatShortDateTime()
                        val dateToFormatted = dateTo.toLocalDateTimeInAppZone().formatShortDateTime()
                        // When start and end format to the same text, that text is shown once;
                        // otherwise the result is "start - end".
                        if (dateFormatted != dateToFormatted) {
                            dateFormatted = "$dateFormatted - $dateToFormatted"
                        }
                        OpeningHoursExceptionItem(
                            dateFrom,
                            dateTo,
                            dateFormatted,
                            HoursFormatter.openText(it.openFrom, it.openUntil, it.isClosed, false),
                            HoursFormatter.closeText(it.openFrom, it.openUntil, it.isClosed, false)
                        )
                    }.sortedBy { it.dateTo }.filter { it.dateTo > time }
                ActionWrapper(weeklyOpeningHours, upcomingHolidays)
            } else {
                // With no club details, both lists are empty rather than null.
                ActionWrapper(emptyList(), emptyList())
            }
        }
    }

    override fun combine(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any, t6: Any, t7: Any, t8: Any): Any {
        // t3 and t6 are unwrapped from AccountHolder, so each may be null.
        return ProfileState(
            t1 as Boolean,
            t2 as Boolean,
            (t3 as AccountHolder).value as Account?,
            t4 as Boolean,
            t5 as Boolean,
            (t6 as AccountHolder).value as Long?,
            t7 as Boolean,
            t8 as Boolean
        )
    }

    override fun combine(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any, t6: Any): Any {
        val selected = t6 as Set<*>
        val units = t5 as Units
        val configRefreshed = t4 as Boolean
        val inProgress = t3 as Boolean
        val locationHolder = t2 as AccountHolder
        // Inputs are t1 raw clubs, t2 location holder, t3 progress, t4 config-refreshed flag, t5
        // units and t6 selection.
        val clubs = (t1 as List<*>).toClubItems()
        val location = locationHolder.value as Location?
        val sortedClubs = clubs.filterByLocation(location, units.length, selected)
        // This side effect repeats on every combine for as long as t4 stays false.
        if (!configRefreshed) {
            AppProviders.refreshRemoteConfig()
        }
        return ClubsState(sortedClubs, inProgress, location)
    }

    override fun combine(t1: Any, t2: Any, t3: Any, t4: Any): Any {
        // The arguments pass straight through in order; the third must be non-null
        // AccountPrivacySettings.
        return PrivacySettingsState(t1 as Boolean, t2 as Boolean, t3 as AccountPrivacySettings, t4 as Boolean)
    }

    override fun test(t: Any): Boolean {
        // Every value passes the filter.
        return true
    }

    companion object {
        /**
         * Presets cover only read kinds 3 to 18; apply kinds 0 to 2 need new instances.
         */
        @JvmField val FLAG_READER_3 = ReferralFunctions(3)
        @JvmField val FLAG_READER_4 = ReferralFunctions(4)
        @JvmField val FLAG_READER_5 = ReferralFunctions(5)
        @JvmField val FLAG_READER_6 = ReferralFunctions(6)
        @JvmField val FLAG_READER_7 = ReferralFunctions(7)
        @JvmField val FLAG_READER_8 = ReferralFunctions(8)
        @JvmField val FLAG_READER_9 = ReferralFunctions(9)
        @JvmField val FLAG_READER_10 = ReferralFunctions(10)
        @JvmField val FLAG_READER_11 = ReferralFunctions(11)
        @JvmField val FLAG_READER_12 = ReferralFunctions(12)
        @JvmField val FLAG_READER_13 = ReferralFunctions(13)
        @JvmField val FLAG_READER_14 = ReferralFunctions(14)
        @JvmField val FLAG_READER_15 = ReferralFunctions(15)
        @JvmField val FLAG_READER_16 = ReferralFunctions(16)
        @JvmField val FLAG_READER_17 = ReferralFunctions(17)
        @JvmField val FLAG_READER_18 = ReferralFunctions(18)

        @JvmStatic
        @Throws(FileOverwriteException::class)
        fun overwriteFile(source: File, target: File): Uri {
            // The result of delete is ignored; if renameTo then fails, the old target is already
            // gone.
            if (target.exists()) {
                target.delete()
            }
            // renameTo reports failure by returning false, which is turned into
            // FileOverwriteException naming the target.
            if (!source.renameTo(target)) {
                throw FileOverwriteException("Failed to overwrite the file: " + target.absolutePath, null)
            }
            // Returns a file Uri of the target, which now holds the source contents.
            return Uri.fromFile(target)
        }
    }
}
