package di

/** The app's service locator (see [app.wiring.AppProviders]). */
typealias AppInjector = app.wiring.AppProviders
