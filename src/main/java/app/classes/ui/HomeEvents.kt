package app.classes.ui

import com.talsatro.nortevan.profile.perfectscore.PerfectScoreLevelType

/** Events of the home screen's boxes: the goal tile's taps on its progress and on its set-goal button. */
typealias GoalGaugeEvent = com.talsatro.nortevan.home.tiles.GoalTileEvent.ProgressClicked

typealias GoalWizardEvent = com.talsatro.nortevan.home.tiles.GoalTileEvent.SetGoalClicked

object PerfectScoreEvent

object PtEvent

/** The user wants to rate the class [instanceId]. */
data class ClassRatingEvent(val instanceId: Long)

/** The upcoming class [value] (its id) was tapped. */
data class UpcomingClassEvent(val value: Long)

/** The upcoming personal training [item] was tapped. */
data class UpcomingPtEvent(val item: Any)

/** The perfect score box: the score and its level. */
data class PerfectScoreState(val perfectScore: Any?, val perfectScoreLevelType: Any?) {
    /** This month's points (the home state's perfectScore); 0 while there are none. */
    val points: Int get() = perfectScore as Int? ?: 0

    /** The current level, null while the score has none. */
    val levelType: PerfectScoreLevelType? get() = perfectScoreLevelType as PerfectScoreLevelType?
}
