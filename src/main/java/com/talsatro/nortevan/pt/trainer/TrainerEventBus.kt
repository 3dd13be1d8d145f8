package com.talsatro.nortevan.pt.trainer

import app.wiring.EventHub
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay

/** The hub's state stream: the trainer screen's states. */
@Suppress("UNCHECKED_CAST")
internal fun EventHub.eventBus(): Relay<Any> = getEventBus() as Relay<Any>

/** The latest state the bus holds, or null when the bus keeps no value. */
internal fun Relay<Any>.currentState(): Any? = (this as? BehaviorRelay<Any>)?.value
