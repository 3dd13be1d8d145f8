package app.text

/** The strings of the app's resources, formatted with their arguments; see app.strings.StringResolver. */
typealias Strings = app.strings.StringResolver

/** The strings of the app's resources, formatted with their arguments; see app.strings.StringResolver. */
typealias ResourceStrings = app.strings.StringResolver

/** The strings of the app's resources, formatted with their arguments; see app.strings.StringResolver. */
typealias StringFormatter = app.strings.StringResolver

/** The strings of the app's resources, formatted with their arguments; see app.strings.StringResolver. */
typealias StringResources = app.strings.StringResolver

/** The strings of the app's resources, formatted with their arguments; see app.strings.StringResolver. */
typealias StringResolver = app.strings.StringResolver
