package app.text

/** The app's string resources, filled in with their arguments (see [app.strings.StringResolver]). */
typealias StringResources = app.strings.StringResolver
