package com.talsatro.nortevan.appmodel

import events.EventSubject
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import state.ModelOutput
import streams.SelectedClubsState

/** The selected clubs, as the class bookings read them from the home model (a change fetches the bookings again). */
val SelectedClubsState.selectedTabS: Flowable<*> get() = selectedClubs.toFlowable(BackpressureStrategy.LATEST)

/**
 * The home model, as [createAccountState] makes it: the clubs selected from the member's
 * memberships ([remoteAccountsS]), starting from [homeSections], on the app's events; its changes
 * are the effects.
 */
fun homeModel(
    eventS: Flowable<AppEvent>,
    remoteAccountsS: Flowable<*>,
    logoutS: Flowable<Unit>,
    homeSections: List<*>?,
): ModelOutput<SelectedClubsState> {
    val events = EventSubject<AppEvent>().also { eventS.subscribe(it) }
    val model = createAccountState(events, remoteAccountsS.toObservable(), logoutS.toObservable(), homeSections ?: emptyList<Any>())
    return ModelOutput(model.state, model.selectedClubChanges.toFlowable(BackpressureStrategy.BUFFER))
}
