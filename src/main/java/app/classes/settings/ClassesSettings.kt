package app.classes.settings

/** The classes screen's setting for the cancelling flow of personal trainings, under the name some restored files use. */
typealias ClassesSettings = torrerex.booking.CancelState
