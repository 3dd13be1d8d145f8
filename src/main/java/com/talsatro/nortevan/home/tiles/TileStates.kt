package com.talsatro.nortevan.home.tiles

/** The upcoming classes tile's state: the classes and whether classes and rating are on. */
typealias ClassesState = app.classes.ui.ClassesState

/** The upcoming personal trainings tile's state: the booked trainings and whether they show. */
typealias UpcomingPtState = app.classes.ui.BookedTrainingsState
