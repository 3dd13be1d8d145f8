package injection

/** The app's providers, as the validation code reads them (the application, set-up checks). */
typealias Injector = app.wiring.AppProviders
