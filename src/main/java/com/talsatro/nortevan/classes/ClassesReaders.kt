package com.talsatro.nortevan.classes

import app.booking2.State
import app.wiring.EventHub
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay

/** The classes model's states, as the screen reads them. */
internal val EventHub.states: Relay<Any> get() = eventBus as Relay<Any>

/** The classes screen's current state (the latest the model gave). */
internal fun Relay<Any>.d(): State = (this as BehaviorRelay<Any>).value as State
