package booking

/** The screen that books a personal training slot: its trainings, dialogs and bars. */
internal typealias BookPersonalTrainingsView = app.torrerex.TrainingsView
