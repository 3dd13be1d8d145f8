package screens

import androidx.lifecycle.LifecycleOwner
import app.wiring.EventHub

/**
 * How a screen's activity binds its view for the life of the activity (see
 * [support.ScreenBinder]): `bind(activity, model, view)` and `bindBottomNavigation(activity, bar)`.
 */
typealias ScreenBinder = support.ScreenBinder

/** The view draws the model's states and sends its events to the model. */
fun bindModel(activity: LifecycleOwner, model: EventHub, view: Any) =
    support.ScreenBinder.bind(activity, model, view)

/** The bottom bar is bound to the bottom bar's model. */
fun bindBottomNavigation(activity: LifecycleOwner, bottomNavigation: Any) =
    support.ScreenBinder.bindBottomNavigation(activity, bottomNavigation)

/** The screen was closed. */
object ScreenClosed
