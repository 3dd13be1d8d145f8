package com.talsatro.nortevan.appmodel

import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.util.LifecycleCallbackType
import io.reactivex.Observable

/** The screens' events as the models read them. */
object ScreenEvents {

    /** The [type] lifecycle callbacks of [screen] among [events]. */
    fun lifecycle(events: pg.g_2<*>, screen: Screen, type: LifecycleCallbackType): Observable<AppEvent.System.Lifecycle> =
        screenLifecycleStream(events, screen, type)
}
