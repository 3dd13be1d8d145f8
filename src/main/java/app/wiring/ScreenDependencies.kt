package app.wiring

/** What a screen is built from: the event hub of its model. */
typealias ScreenDependencies = EventHub
