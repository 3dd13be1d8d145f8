package com.talsatro.nortevan.profile.integrations

import integrations.IntegrationsScreen

/** The screen's toolbar and bottom bar, as the activity sets them up. */
internal val IntegrationsScreen.toolbar get() = getToolbar()
internal val IntegrationsScreen.bottomNavigation get() = getBottomNavigation()
