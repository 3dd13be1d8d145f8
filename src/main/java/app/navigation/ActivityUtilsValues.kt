package app.navigation

/** The shared error reporter of [ActivityUtils], created on first read. */
val ActivityUtils.lazyValue: Any?
    get() = errorReporter.value
