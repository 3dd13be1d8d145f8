package com.talsatro.nortevan.pt.trainers

import app.taldetra.TrainersView

/** The screen's toolbar, as the activity sets it up. */
val TrainersView.toolbar get() = getToolbar()

/** The screen's bottom navigation bar, as the activity binds it. */
val TrainersView.bottomNavigation get() = getBottomNavigation()
