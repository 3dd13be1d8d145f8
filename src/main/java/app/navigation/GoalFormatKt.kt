/*
 * Turns a fitness goal into localized display text. formatGoalTarget joins a verb, the amount from
 * formatGoalActivity and a day count into one template; formatGoalActivity picks distance, count
 * or calorie wording by activity type; formatDistance scales meters into metric or imperial units.
 * Strings come from Android resources via the current activity or the application, and from
 * Translations; numbers use the locale from AppProviders.
 */
package app.navigation

import android.content.Context
import com.talsatro.nortevan.data.DbGoalActivityType
import com.talsatro.nortevan.data.DbTargetActivityGoal
import com.talsatro.nortevan.data.UnitSystem
import com.talsatro.nortevan.data.Units
import com.nortevan.perfectgymgo2.babelgroup.R
import app.wiring.AppProviders
import java.util.Locale

/**
 * An unrecognized type or target combination yields visible "BAD: target, type" text instead of
 * throwing; Unknown yields an empty verb.
 */
fun formatGoalTarget(targetActivityGoal: DbTargetActivityGoal, type: DbGoalActivityType?,
                     activityGoal: Int, days: Int, units: Units): String {
    val activityString = when {
        type == DbGoalActivityType.Running -> appString(R.string.glossary_run)
        type == DbGoalActivityType.Cycling -> appString(R.string.glossary_ride)
        type == DbGoalActivityType.ClubVisit -> appString(R.string.glossary_visit_club)
        type == DbGoalActivityType.ClassVisit -> appString(R.string.glossary_attend)
        type == DbGoalActivityType.Swimming -> appString(R.string.glossary_swim)
        // DailyActivity needs the target too: Calories reads as burn, Steps as walk, and any other
        // target falls to the BAD text.
        type == DbGoalActivityType.DailyActivity && targetActivityGoal == DbTargetActivityGoal.Calories -> appString(R.string.glossary_burn)
        type == DbGoalActivityType.DailyActivity && targetActivityGoal == DbTargetActivityGoal.Steps -> appString(R.string.glossary_walk)
        type == DbGoalActivityType.Unknown -> ""
        else -> "BAD: $targetActivityGoal, $type"
    }
    val value = formatGoalActivity(targetActivityGoal, type, activityGoal, units)
    AppProviders.translations()
    // days drives both the plural form of the day word and the number passed into the template.
    val daysText = Translations.plural(R.plurals.glossary_days, days)
    AppProviders.translations()
    // Template arguments are verb, amount, day count and day word, in that order.
    return Translations.format(R.string.android_goal_target, null, activityString, value, days, daysText)
}

fun formatGoalActivity(targetActivityGoal: DbTargetActivityGoal, type: DbGoalActivityType?,
                       activityGoal: Int, units: Units): String =
        when {
            // A null type matches no branch, because list membership and every equality check
            // fail, so it yields the BAD text.
            type in listOf(
                    DbGoalActivityType.Running, DbGoalActivityType.Cycling, DbGoalActivityType.Swimming)
                -> {
                formatDistance(activityGoal.toDouble(), units.length)
            }
            type == DbGoalActivityType.ClubVisit -> {
                // Count goals pick the plural word by the same number that is shown.
                activityGoal.formatIntWithSuffix(
                        appQuantityString(R.plurals.glossary_times, activityGoal))
            }
            type == DbGoalActivityType.ClassVisit -> {
                activityGoal.formatIntWithSuffix(
                        appQuantityString(R.plurals.glossary_classes, activityGoal))
            }
            type == DbGoalActivityType.DailyActivity && targetActivityGoal == DbTargetActivityGoal.Calories -> {
                // Calories use a fixed unit word with localized digits instead of a plural form.
                activityGoal.formatIntWithSuffix(
                        appString(R.string.glossary_kcal).localizeDigits())
            }
            type == DbGoalActivityType.DailyActivity && targetActivityGoal == DbTargetActivityGoal.Steps -> {
                activityGoal.formatIntWithSuffix(
                        appQuantityString(R.plurals.glossary_steps, activityGoal))
            }
            else -> "BAD: $targetActivityGoal, $type"
        }

/**
 * Metric under 1 km shows whole meters, over 9 km whole kilometers, otherwise one decimal: 950 m
 * gives 950 meters, 2500 m gives 2.5 km, and 9500 m is over 9, so it rounds to 10 km. The
 * thresholds test the unrounded value, so 999.6 m prints as 1000 meters.
 */
fun formatDistance(meters: Double, unitSystem: UnitSystem): String =
        when (unitSystem) {
            UnitSystem.METRIC ->
                (meters /
                        1000)
                        .let {
                            when {
                                it < 1 ->
                                    textWithSuffix(
                                            "%.0f".format(currentLocale(), meters),
                                            R.string.glossary_meters)
                                it > 9 ->
                                    textWithSuffix("%.0f".format(currentLocale(), it),
                                            R.string.glossary_kilometers)
                                else ->
                                    textWithSuffix("%.1f".format(currentLocale(), it),
                                            R.string.glossary_kilometers)
                            }
                        }
            // Imperial converts at 1609.344 m per mile with the same thresholds; under a mile it
            // shows yards, so 800 m is about 0.497 mi and prints as 875 yards.
            UnitSystem.IMPERIAL ->
                (meters / 1609.344)
                    .let {
                        when {
                            it < 1 -> textWithSuffix(
                                    "%.0f".format(currentLocale(),
                                        it * 1760), R.string.glossary_yards)
                            it > 9 -> textWithSuffix("%.0f".format(currentLocale(), it),
                                    R.string.glossary_miles)
                            else ->
                                textWithSuffix(
                                        "%.1f".format(currentLocale(), it),
                                        R.string.glossary_miles)
                        }
                    }
        }

fun currentLocale(): Locale = AppProviders.locale()

/**
 * Fills the text-with-suffix template with the number text and the translated unit name.
 */
private fun textWithSuffix(text: String, suffixRes: Int): String {
    AppProviders.translations()
    val suffix = Translations.text(suffixRes, null)
    AppProviders.translations()
    return Translations.format(R.string.android_text_with_suffix_template, null, text, suffix)
}

// Resolves against the current activity, falling back to the application context
private fun appString(id: Int, vararg args: Any): String {
    AppProviders.translations()
    val context: Context = CurrentActivityHolder.currentActivity ?: AppProviders.provideApplication()
    return context.getString(id, *args)
}

/**
 * quantity chooses the plural form under the locale's rules; any args fill the string's
 * placeholders.
 */
private fun appQuantityString(id: Int, quantity: Int, vararg args: Any): String {
    AppProviders.translations()
    val context: Context = CurrentActivityHolder.currentActivity ?: AppProviders.provideApplication()
    return context.resources.getQuantityString(id, quantity, *args)
}
