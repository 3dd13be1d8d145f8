/*
 * An AppOutput naming a target Screen, with stack defaulting to true and clear to false.
 */
package app.output

import com.talsatro.nortevan.appmodel.navigation.Screen

data class Navigate(val screen: Screen, val stack: Boolean = true, val clear: Boolean = false) : AppOutput()
