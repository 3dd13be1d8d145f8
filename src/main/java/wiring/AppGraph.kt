package wiring

/** The app's providers, under the name the widgets use. */
typealias AppGraph = app.wiring.AppProviders
