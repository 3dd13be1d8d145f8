/*
 * Shows the NorsaLia screen: it builds a NorsaLiaView, puts it in the activity root, and uses its
 * toolbar with light status bar icons. It then connects the view to the NorsaLia event hub and
 * binds it through ScreenBinder with an event logger.
 */
package com.talsatro.nortevan.clubs.filter

import android.os.Bundle
import app.norsalia.NorsaLiaView
import app.navigation.EventLogger
import app.navigation.setLightStatusBarIcons
import app.screens.bindEvents
import app.support.ScreenBinder
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity
import app.wiring.EventHub

class NorsaLiaActivity : EdgeToEdgeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = NorsaLiaView(this)
        addToRoot(view)
        setToolbar(view.toolbar)
        setLightStatusBarIcons()
        // The hub sits behind a Lazy, so the first call to value creates it and later screens
        // reuse the same instance.
        bindEvents((AppProviders.norsaLiaHub.lazyValue as Lazy<*>).value as EventHub, view)
        ScreenBinder.bind(
                this@NorsaLiaActivity,
                view,
                AppProviders.eventLoggerProvider(this) as EventLogger,
                EventLogger.Companion::toLogEvent
        )
    }
}
