package sorting

/** The app's service locator, which hands out the name collator; see app.wiring.AppProviders. */
typealias CollatorHolder = app.wiring.AppProviders
