package app.classes.ui

/** Events of the home screen's boxes. */
object GoalGaugeEvent

object GoalWizardEvent

object PerfectScoreEvent

object PtEvent

/** The user wants to rate the class [instanceId]. */
data class ClassRatingEvent(val instanceId: Long)

/** The upcoming class [value] (its id) was tapped. */
data class UpcomingClassEvent(val value: Long)

/** The upcoming personal training [item] was tapped. */
data class UpcomingPtEvent(val item: Any)

/** The perfect score box: the score and its level. */
data class PerfectScoreState(val perfectScore: Any?, val perfectScoreLevelType: Any?)
