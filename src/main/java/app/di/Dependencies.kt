package app.di

/** The app's service locator, under the name these files use; see app.wiring.AppProviders. */
typealias Dependencies = app.wiring.AppProviders

/** The app's service locator, under the name these files use; see app.wiring.AppProviders. */
typealias Injector = app.wiring.AppProviders
