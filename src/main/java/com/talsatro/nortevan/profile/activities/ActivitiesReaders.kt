package com.talsatro.nortevan.profile.activities

import app.wiring.EventHub
import com.jakewharton.rxrelay2.BehaviorRelay

/** The activities presenter's states; its value is the latest state. */
internal val EventHub.state: BehaviorRelay<Any> get() = eventBus as BehaviorRelay<Any>
