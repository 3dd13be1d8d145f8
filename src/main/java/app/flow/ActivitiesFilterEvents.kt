package app.flow

// The activities filter's events, under the names the flows use.

typealias Select = app.timeline.SelectActivitiesFilter
typealias Save = app.timeline.SaveActivitiesFilter
