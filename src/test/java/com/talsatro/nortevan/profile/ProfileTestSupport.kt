package com.talsatro.nortevan.profile

import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.NorteVanApplication
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.home.HomeActivity
import org.robolectric.RuntimeEnvironment

/** Logs anna in, reaches Home and opens the profile hub by the navigation event its bottom-bar tab sends. */
fun AppDriver.openProfile(): ProfileActivity {
    login().waitFor(HomeActivity::class)
    settle()
    (RuntimeEnvironment.getApplication() as NorteVanApplication).appComponent.eventS.accept(AppEvent.User.ChooseScreen(Screen.PROFILE))
    return waitFor(ProfileActivity::class)
}
