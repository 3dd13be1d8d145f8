package app.profilemodel

import com.talsatro.nortevan.appmodel.navigation.Screen

/** What the profile screen asks of the app. */
sealed class ProfileInput {
    object Logout : ProfileInput()
    object CloseScreen : ProfileInput()
    data class OpenScreen(val screen: Screen) : ProfileInput()
    object OpenSettings : ProfileInput()
    object OpenHelp : ProfileInput()
    object Back : ProfileInput()
}
