package com.talsatro.nortevan.home.tiles

/** What the goal tile sends: a tap on the goal's progress, or on the set-goal button. */
sealed class GoalTileEvent {
    object ProgressClicked : GoalTileEvent()
    object SetGoalClicked : GoalTileEvent()
}
