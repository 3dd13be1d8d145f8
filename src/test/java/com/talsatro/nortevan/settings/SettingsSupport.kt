package com.talsatro.nortevan.settings

import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.NorteVanApplication
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import org.robolectric.RuntimeEnvironment

/** Logs anna in, reaches Home and opens [screen] by the app's navigation event (what the profile menu sends). */
internal fun AppDriver.loggedInAt(screen: Screen = Screen.PROFILE): AppDriver {
    login().waitFor(com.talsatro.nortevan.home.HomeActivity::class)
    settle()
    (RuntimeEnvironment.getApplication() as NorteVanApplication).appComponent.eventS.accept(AppEvent.User.ChooseScreen(screen))
    return this
}

internal fun AppDriver.steps(n: Int = 10): AppDriver { repeat(n) { step() }; return this }
