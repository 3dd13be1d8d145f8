package app.dispatch3

/** What the goal screen asks for (a step or an update). */
typealias GoalAction = goal.screen.GoalAction

/** A step that turns a goal screen event into a [GoalAction]. */
typealias GoalActionMapper = (Any?) -> Any?
