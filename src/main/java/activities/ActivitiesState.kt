package activities

/**
 * The activities screen's state, as its menu reads it (whether any filter is active): the
 * timeline's state, which the activities model gives.
 */
typealias ActivitiesState = app.timeline.TimelineState
