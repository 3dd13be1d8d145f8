package com.talsatro.nortevan.clubs

import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.NorteVanApplication
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import org.robolectric.RuntimeEnvironment

/** Sends [event] into the app model, as a screen would. */
fun send(event: AppEvent) = (RuntimeEnvironment.getApplication() as NorteVanApplication).appComponent.eventS.accept(event)

/** Logs anna in, reaches Home and opens [screen] by the app's navigation event (what its menu entry sends). */
fun AppDriver.loggedInAt(screen: Screen): AppDriver {
    login().waitFor(com.talsatro.nortevan.home.HomeActivity::class)
    settle()
    send(AppEvent.User.ChooseScreen(screen))
    return this
}
