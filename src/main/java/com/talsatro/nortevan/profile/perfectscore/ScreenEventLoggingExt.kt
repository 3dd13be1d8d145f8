package com.talsatro.nortevan.profile.perfectscore

import androidx.lifecycle.LifecycleOwner
import app.navigation.EventLogger
import app.navigation.NavigationAction
import app.wiring.EventSink
import screen.ActivityEventSink
import logging.ScreenEventLogging

/** Logs the events of [view] (a screen that is no EventSink) through [logger] while [owner] lives. */
internal fun ScreenEventLogging.logScreenEvents(
    owner: LifecycleOwner,
    view: ActivityEventSink<*>,
    logger: EventLogger,
    toLogEvent: (Any?) -> NavigationAction?,
) = logScreenEvents(owner, object : EventSink {
    override fun accept(t: Any?) = Unit
    override val eventS: io.reactivex.Observable<*> get() = view.eventS
}, logger, toLogEvent)
