package app.timeline

/** The header row over the activities of one day: the date, its day-of-week name and its long form. */
typealias DateHeaderItem = app.booking.DayItem

/** One activity row of the timeline. */
typealias ActivityRecord = ActivityModel
