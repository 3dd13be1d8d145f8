package app.screens

import androidx.lifecycle.LifecycleOwner
import app.wiring.EventHub
import support.ScreenBinder

/** Binds [view] to the model [hub] while this screen lives; see support.ScreenBinder.bind. */
fun LifecycleOwner.bindEvents(hub: EventHub, view: Any) = ScreenBinder.bind(this, hub, view)

/** Binds the screen's bottom bar to the shared bottom bar model while this screen lives. */
fun LifecycleOwner.bindBottomNavigation(bottomNavigation: Any) = ScreenBinder.bindBottomNavigation(this, bottomNavigation)
