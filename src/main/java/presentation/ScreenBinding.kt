package presentation

import androidx.lifecycle.LifecycleOwner
import app.wiring.EventHub

/** The view draws the presenter's states and sends its events to the presenter (see [support.ScreenBinder]). */
fun LifecycleOwner.bind(presenter: EventHub, view: Any) =
    support.ScreenBinder.bind(this, presenter, view)

/** The view draws the presenter's states and sends its events to the presenter. */
fun bindPresenter(activity: LifecycleOwner, presenter: EventHub, view: Any) =
    support.ScreenBinder.bind(activity, presenter, view)

/** The bottom bar is bound to the bottom bar's model. */
fun LifecycleOwner.bindBottomNavigation(bottomNavigation: Any) =
    support.ScreenBinder.bindBottomNavigation(this, bottomNavigation)

/** The bottom bar is bound to the bottom bar's model. */
@JvmName("bindBottomNavigationOf")
fun bindBottomNavigation(activity: LifecycleOwner, bottomNavigation: Any) =
    support.ScreenBinder.bindBottomNavigation(activity, bottomNavigation)
