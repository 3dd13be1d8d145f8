package text

/** The string lookups of the mappers; see app.strings.StringResolver. */
typealias StringResolver = app.strings.StringResolver
