package b6

/** The string formatting lookup, under the package some callers name. */
typealias StringResolver = app.strings.StringResolver
