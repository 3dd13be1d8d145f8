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

    companion object {
        /** [CLUB_VISITS], under the name the goal wizard's mappers use. */
        val CLUB_VISIT: GoalType get() = CLUB_VISITS
    }
}
