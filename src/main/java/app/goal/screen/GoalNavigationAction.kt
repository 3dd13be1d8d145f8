package app.goal.screen

/** A navigation action of the goal screens (back, next step). */
interface GoalNavigationAction
