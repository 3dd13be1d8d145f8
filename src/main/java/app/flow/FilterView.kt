package app.flow

/** The activities filter screen: a list of activity types to check. */
typealias FilterView = app.profile.filter.ActivitiesFilterScreen
