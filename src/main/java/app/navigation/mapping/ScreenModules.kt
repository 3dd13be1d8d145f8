/*
 * Groups screens into one set per bottom-bar module by filtering every Screen entry through
 * ScreenActivities.moduleOf; all five sets are built once, when the object is first used.
 */
package app.navigation.mapping

import app.navigation.ScreenActivities
import com.talsatro.nortevan.appmodel.navigation.Module
import com.talsatro.nortevan.appmodel.navigation.Screen

/** The screens of each bottom-bar module (see [ScreenActivities.moduleOf]). */
object ScreenModules {
    val classes: Set<Screen> = screensOf(Module.CLASSES)
    val discover: Set<Screen> = screensOf(Module.DISCOVER)
    val home: Set<Screen> = screensOf(Module.HOME)
    val personalTrainings: Set<Screen> = screensOf(Module.PERSONAL_TRAININGS)
    val profile: Set<Screen> = screensOf(Module.PROFILE)

    /**
     * A screen whose module matches none of the five here ends up in no set.
     */
    private fun screensOf(module: Module): Set<Screen> =
        Screen.entries.filter { ScreenActivities.moduleOf(it) == module }.toSet()
}
