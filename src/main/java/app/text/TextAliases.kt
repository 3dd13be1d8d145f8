package app.text

/** The app's string resources, filled in with their arguments (see [app.strings.StringResolver]). */
typealias ResourceStrings = app.strings.StringResolver

/** The app's string resources, filled in with their arguments (see [app.strings.StringResolver]). */
typealias StringResolver = app.strings.StringResolver
