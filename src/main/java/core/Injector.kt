package core

/** The app's providers (the application, among others). */
typealias Injector = app.wiring.AppProviders
