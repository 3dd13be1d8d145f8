package com.talsatro.nortevan.data

import com.nortevan.perfectgymgo2.babelgroup.R

/** The kinds of goal the goal wizard offers; [value] is the goal type sent to the server. */
enum class GoalType(
    val value: String,
    val iconRes: Int,
    val colorRes: Int,
    val nameRes: Int,
    val descriptionRes: Int,
) {
    DISTANCE(
        "Distance",
        R.drawable.ic_goal_distance,
        R.color.goalDistance,
        R.string.android_goal_type_distance,
        R.string.android_goal_type_distance_description,
    ),
    STEPS(
        "Steps",
        R.drawable.ic_goal_steps,
        R.color.goalSteps,
        R.string.android_goal_type_steps,
        R.string.android_goal_type_steps_description,
    ),
    CALORIES(
        "Calories",
        R.drawable.ic_goal_calories,
        R.color.goalCalories,
        R.string.android_goal_type_calories,
        R.string.android_goal_type_calories_description,
    ),
    CLUB_VISITS(
        "ClubVisits",
        R.drawable.ic_goal_club_visits,
        R.color.goalClubVisits,
        R.string.android_goal_type_club_visits,
        R.string.android_goal_type_club_visits_description,
    ),
    ;

    /** How often the target has to be reached: distance and club visits weekly, the others daily. */
    val period: GoalPeriod
        get() = when (this) {
            DISTANCE, CLUB_VISITS -> GoalPeriod.Weekly
            STEPS, CALORIES -> GoalPeriod.Daily
        }

    /** The verb before what the goal measures ("Walk" steps), or null when there is none. */
    val measurePrefixRes: Int?
        get() = when (this) {
            DISTANCE -> null
            STEPS -> R.string.glossary_walk
            CALORIES -> R.string.glossary_burn
            CLUB_VISITS -> R.string.glossary_visit_club
        }

    /** What the goal measures, shown bold after the verb, or null when the verb says it all. */
    val measureSuffixRes: Int?
        get() = when (this) {
            DISTANCE -> R.string.glossary_distance
            STEPS -> R.string.android_goal_type_steps
            CALORIES -> R.string.android_goal_type_calories
            CLUB_VISITS -> null
        }

    /** The background of the goal type's header: its colour. */
    val backgroundRes: Int get() = colorRes

    /** The unit after the target value (a distance's unit follows the chosen unit system instead). */
    val unitRes: Int
        get() = when (this) {
            DISTANCE -> R.string.android_goal_type_distance_unit_metric
            STEPS -> R.string.android_goal_type_steps
            CALORIES -> R.string.glossary_kcal
            CLUB_VISITS -> R.string.android_goal_type_club_visits
        }

    companion object {
        /** [CLUB_VISITS], under the name the goal wizard's mappers use. */
        val CLUB_VISIT: GoalType get() = CLUB_VISITS
    }
}
