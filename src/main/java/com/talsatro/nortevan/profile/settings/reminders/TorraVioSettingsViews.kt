package com.talsatro.nortevan.profile.settings.reminders

import app.torravio.TorraVioSettingsView

/** The toolbar of the reminder settings screen. */
internal val TorraVioSettingsView.toolbar get() = getToolbar()
