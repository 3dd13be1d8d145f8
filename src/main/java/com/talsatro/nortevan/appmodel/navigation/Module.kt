/*
 * Enumerates the sections a bottom navigation item's tag can name, plus UNKNOWN.
 */
package com.talsatro.nortevan.appmodel.navigation

enum class Module {
    HOME, DISCOVER, CLASSES, PERSONAL_TRAININGS, PROFILE, UNKNOWN
}
