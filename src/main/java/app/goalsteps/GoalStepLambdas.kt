package app.goalsteps

/**
 * The goal screen's mappings: the merged mapper whose cases 13 to 22 (the confirmation a step or an
 * update asks for, refreshing, and ending the goal once confirmed) the goal model uses.
 */
typealias GoalStepLambdas = app.home.UserEventMapper
