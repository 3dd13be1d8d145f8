package com.talsatro.nortevan.profile.products

import app.wiring.EventHub
import io.reactivex.Observable

/** The products model's states (its event bus carries them). */
@Suppress("UNCHECKED_CAST")
internal fun EventHub.states(): Observable<Any> = eventBus as Observable<Any>
