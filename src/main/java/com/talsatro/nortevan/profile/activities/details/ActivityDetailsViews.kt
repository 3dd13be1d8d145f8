package com.talsatro.nortevan.profile.activities.details

import app.activitydetails.ActivityDetailsView

/** The bottom bar of the activity details screen. */
internal val ActivityDetailsView.bottomNavigation get() = getBottomNavigation()
