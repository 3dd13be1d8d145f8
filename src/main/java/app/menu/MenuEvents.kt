package app.menu

import com.talsatro.nortevan.appmodel.navigation.Screen

/** The activities item of the profile menu was clicked. */
object ActivitiesClicked

/** The integrations item of the profile menu was clicked. */
object IntegrationsClicked

/** A menu item that opens [screen] was clicked. */
data class MenuItemClicked(val screen: Screen)
