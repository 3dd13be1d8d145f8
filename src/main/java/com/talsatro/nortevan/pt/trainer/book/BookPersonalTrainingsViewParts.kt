package com.talsatro.nortevan.pt.trainer.book

import booking.BookPersonalTrainingsView

/** The screen's toolbar, as the activity sets it up. */
internal val BookPersonalTrainingsView.toolbar get() = getToolbar()

/** The screen's bottom navigation bar, as the activity binds it. */
internal val BookPersonalTrainingsView.bottomNavigation get() = getBottomNavigation()
