package app.output

/** The goal part of the goal model's output, as GoalAppModelOutput carries it. */
typealias GoalOutput = GoalAppOutput
