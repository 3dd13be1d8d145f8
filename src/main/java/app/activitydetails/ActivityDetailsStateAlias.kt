package app.activitydetails

/** What the activity details screen shows. */
typealias ActivityDetailsState = State
