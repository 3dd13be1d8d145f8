package com.talsatro.nortevan.profile.settings

import settings.SettingsView

/** The bottom bar of the settings screen. */
internal val SettingsView.bottomNavigation get() = getBottomNavigation()
