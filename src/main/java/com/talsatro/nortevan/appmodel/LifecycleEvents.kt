package com.talsatro.nortevan.appmodel

import app.navigation.ScreenActivities
import com.talsatro.nortevan.appmodel.navigation.Module
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.util.LifecycleCallbackType
import io.reactivex.Flowable

/** A lifecycle event of one callback type, with the bottom-bar [module] of its screen and whether it is the first such event. */
data class LifecycleEvent(val event: AppEvent.System.Lifecycle, val module: Module, val isFirst: Boolean)

/** The app model's lifecycle events of one callback type: the first one is the app's launch. */
fun lifecycleEvents(events: Flowable<AppEvent>, type: LifecycleCallbackType): Flowable<LifecycleEvent> =
    events.ofType(AppEvent.System.Lifecycle::class.java)
        .filter { it.type == type }
        .zipWith(Flowable.range(0, Int.MAX_VALUE)) { event, index ->
            LifecycleEvent(event, ScreenActivities.moduleOf(event.screen), index == 0)
        }

/** The lifecycle events of one callback type on one screen. */
fun screenLifecycleEvents(events: Flowable<AppEvent>, screen: Screen, type: LifecycleCallbackType): Flowable<AppEvent.System.Lifecycle> =
    events.ofType(AppEvent.System.Lifecycle::class.java).filter { it.screen == screen && it.type == type }
