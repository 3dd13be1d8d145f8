package goal.screen

/**
 * The owner that the reference to goalModelImpl names; the model itself is app.wiring.GoalModel,
 * which builds the (state stream, action stream) pair of the goal screen.
 */
object GoalModelImpl
