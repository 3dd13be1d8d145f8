package strings

/** Resolves and formats string resources; the same resolver as [app.strings.StringResolver]. */
typealias StringResources = app.strings.StringResolver
