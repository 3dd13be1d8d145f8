package app.application

/** The application, as AppProvider's case 11 holds it. */
typealias ApplicationHolder = app.navigation.ApplicationHolder
