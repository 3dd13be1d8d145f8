package app.output

/** The goal part of the app model, as GoalAppModelOutput carries it. */
typealias GoalOutput = GoalAppOutput2
