package app.support

import app.timeline.ActivityStat
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.data.UnitSystem

/** The labels of the activity stat types, for the callers that name them through an object. */
object ActivityTypeNames {
    /** The localized label of the stat's type, or null for a type without one. */
    fun getActivityTypeLabel(stat: ActivityStat): String? = app.support.getActivityTypeLabel(stat)
}

/** The values and icons of the activity stat rows. */
object StatFormatter {
    private const val MILES_PER_KM = 0.621371

    /**
     * The stat's value as shown: a distance (sent in kilometres) with its unit, in miles for
     * [UnitSystem.IMPERIAL]; any other value as sent.
     */
    fun formatValue(stat: ActivityStat, unitSystem: UnitSystem): String? {
        if (stat.type != "Distance") return stat.value
        val km = stat.value.toDoubleOrNull() ?: return stat.value
        return when (unitSystem) {
            UnitSystem.METRIC -> String.format("%.2f %s", km, resolveString(R.string.android_goal_type_distance_unit_metric))
            UnitSystem.IMPERIAL -> String.format("%.2f %s", km * MILES_PER_KM, resolveString(R.string.android_goal_type_distance_unit_imperial))
        }
    }

    /** The icon of the stat's type, or null to keep the row's default icon. */
    fun iconRes(stat: ActivityStat): Int? = when (stat.type) {
        "Steps" -> R.drawable.ic_activity_steps
        "Calories" -> R.drawable.ic_activity_calories
        "Distance" -> R.drawable.ic_goal_distance
        else -> null
    }
}
