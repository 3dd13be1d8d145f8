package com.talsatro.nortevan.data

import com.nortevan.perfectgymgo2.babelgroup.R

/** A kind of tracked activity; [value] is its name in the server's data and in DbTimelineActivity. */
enum class ActivityType(val value: String, val icon: Int, val nameRes: Int) {
    RUNNING("Running", R.drawable.ic_activity_running, R.string.glossary_activity_type_running),
    CYCLING("Cycling", R.drawable.ic_activity_cycling, R.string.glossary_activity_type_cycling),
    CLUB_VISIT("ClubVisit", R.drawable.ic_activity_club_visit, R.string.android_perfect_score_your_points_club_visits),
    CLASS_VISIT("ClassVisit", R.drawable.ic_activity_class_visit, R.string.glossary_activity_type_class_visit),
    SWIMMING("Swimming", R.drawable.ic_activity_swimming, R.string.glossary_activity_type_swimming),
    DAILY_ACTIVITY("DailyActivity", R.drawable.ic_activity_daily_activity, R.string.glossary_activity_type_daily_activity),
    CALORIES("Calories", R.drawable.ic_activity_calories, R.string.android_activities_details_calories_type),
    STEPS("Steps", R.drawable.ic_activity_steps, R.string.android_activities_details_steps_type),
    ;

    companion object {
        /** The types whose goals are a distance. */
        val DISTANCE_ACTIVITY_TYPES: List<ActivityType> = listOf(RUNNING, CYCLING, SWIMMING)

        /** The values of the types that the activities timeline lists. */
        val SUPPORTED_ACTIVITIES: List<String> =
            entries.filter { it != CALORIES && it != STEPS }.map { it.value }

        /** The type named [name] (an entry name or a server value, in any case), or null. */
        fun fromString(name: String): ActivityType? =
            entries.firstOrNull { it.name.equals(name, ignoreCase = true) || it.value.equals(name, ignoreCase = true) }
    }
}
