package app.timeline

import androidx.lifecycle.LifecycleOwner
import app.wiring.EventHub

/** How a screen's activity binds its view and bottom bar (see [support.ScreenBinder]). */
object ScreenBindings {

    fun bind(activity: LifecycleOwner, presenter: EventHub, view: Any) =
        support.ScreenBinder.bind(activity, presenter, view)

    fun bindBottomNavigation(activity: LifecycleOwner, bottomNavigation: Any) =
        support.ScreenBinder.bindBottomNavigation(activity, bottomNavigation)
}
