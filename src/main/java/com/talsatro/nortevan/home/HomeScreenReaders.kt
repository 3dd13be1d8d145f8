package com.talsatro.nortevan.home

import app.home.HomeScreen
import app.home.HomeState
import app.wiring.EventHub
import io.reactivex.Observable

/** The home screen's bottom navigation bar. */
internal val HomeScreen.bottomNavigation get() = getBottomNavigation()

/** The home model's states (its event bus carries HomeStates). */
@Suppress("UNCHECKED_CAST")
internal fun EventHub.states(): Observable<HomeState> = eventBus as Observable<HomeState>

/** Whether the in-app update flow is to start. */
internal val HomeState.appUpdate: Boolean get() = shouldStartInAppUpdateFlow
