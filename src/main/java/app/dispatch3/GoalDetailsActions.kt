package app.dispatch3

/** The goal details view's callbacks (show the tracking-app sheet, row factory, hide it). */
typealias GoalDetailsActions = GoalDetailsHandler
