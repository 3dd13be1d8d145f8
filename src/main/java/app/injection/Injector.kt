package app.injection

import app.wiring.AppProviders
import app.wiring.ApplicationRef

/** The locator, under the package some callers name. */
typealias Injector = app.wiring.Injector

/** Fails fast when the application has not set the locator up yet. */
fun ensureInitialized() = AppProviders.ensureInitialized()

/** The application: `.application`, or called. */
val provideApplication: ApplicationRef get() = AppProviders.provideApplication
