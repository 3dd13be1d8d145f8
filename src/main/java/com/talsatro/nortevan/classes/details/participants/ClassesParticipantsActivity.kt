/*
 * Hosts the class participants screen. A lazily built ParticipantsView is added to the root, its
 * toolbar becomes the action bar, and the view is bound to the participants EventHub with its
 * events logged. No refresh event is sent on start, and the Up item gets no handling of its own
 * here.
 */
package com.talsatro.nortevan.classes.details.participants

import android.os.Bundle
import holder.LazyValue
import app.classes.participants.ParticipantsView
import screens.ScreenBinder
import support.Lazies
import ui.ScreenEventLogging
import app.navigation.ActivityUtils
import app.navigation.EventLogger
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity
import app.wiring.EventHub

class ClassesParticipantsActivity : EdgeToEdgeActivity() {

    @JvmField
    internal val toolbarLazy: LazyValue<ParticipantsView> = Lazies.create { ParticipantsView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetched inside onCreate rather than when the activity is constructed.
        val presenter = (AppProviders.participantsEventHubHolder.lazy as LazyValue<*>).value as EventHub
        addToRoot(toolbarLazy.value)
        setSupportActionBar(toolbarLazy.value.toolbar)
        ActivityUtils.setLightStatusBarIcons(this)
        ScreenBinder.bind(this, presenter, toolbarLazy.value)
        ScreenEventLogging.logEvents(
            this,
            toolbarLazy.value,
            AppProviders.eventLoggerProvider(this) as EventLogger,
            EventLogger.Companion::toLogEvent
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
