package app.text

/** The app's string resources, in the language of a context, with the first arguments filled in. */
typealias Strings = strings.StringResolver
