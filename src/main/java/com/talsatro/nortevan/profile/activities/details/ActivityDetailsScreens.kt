package com.talsatro.nortevan.profile.activities.details

/** The activity details screen's root view. */
typealias ActivityDetailsScreen = app.activitydetails.ActivityDetailsView

/** A stat row of the activity details screen. */
typealias ActivityStatViewHolder = app.activitydetails.StatItemViewHolder
