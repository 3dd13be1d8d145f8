package binding

import androidx.lifecycle.LifecycleOwner
import app.wiring.EventHub

/** How a screen's activity binds its view and its bottom bar (see [support.ScreenBinder]). */
object ScreenBinder {

    fun bind(activity: LifecycleOwner, model: EventHub, view: Any) =
        support.ScreenBinder.bind(activity, model, view)

    fun bindNavigation(activity: LifecycleOwner, bottomNavigation: Any) =
        support.ScreenBinder.bindBottomNavigation(activity, bottomNavigation)
}
