package app.goal

/** The user skipped setting a goal. */
object GoalSkipAction

/** The user answered the goal question with [answer]. */
data class GoalAnswerAction(val answer: Any?)
