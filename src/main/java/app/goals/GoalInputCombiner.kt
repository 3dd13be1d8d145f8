package app.goals

/** Combines two goal inputs (the wizard's data and an edit) into the next goal value. */
typealias GoalInputCombiner = (Any, Any) -> Any
