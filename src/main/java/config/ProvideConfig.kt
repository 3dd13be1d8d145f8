package config

import app.wiring.AppProviders

/** The app's task defaults provider, read by the app model only to check that the locator is set up. */
val provideConfig: () -> Any? get() = AppProviders.provideConfig
