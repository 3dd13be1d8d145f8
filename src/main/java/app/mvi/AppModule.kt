package app.mvi

/** The app's providers (the application, among others). */
typealias AppModule = app.wiring.AppProviders
