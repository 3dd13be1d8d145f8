package app.output

/** The app model (its events, outputs and state streams). */
typealias AppModel = com.talsatro.nortevan.appmodel.AppModel
