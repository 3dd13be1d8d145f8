package app.navigation

import com.talsatro.nortevan.appmodel.navigation.Screen

/** The member picked [screen] from a menu. */
data class ChooseScreenEvent(val screen: Screen)
