package app.support

/** The string formatting lookup, under the package some callers name. */
typealias StringResolver = app.strings.StringResolver
