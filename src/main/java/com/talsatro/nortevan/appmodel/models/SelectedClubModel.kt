package com.talsatro.nortevan.appmodel

import app.output.CheckInStatusOutput
import events.EventSubject
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import state.ModelOutput

/**
 * The clubs chosen for products and for trainers, as [AccountsFlow.buildAccountsModel] makes them:
 * the app's events on its event subject, the member's memberships ([remoteAccountsS]) and the clubs
 * ([clubsListS]) as Observables, [initialClubId] and [initialCompanyId] as the products and
 * trainers clubs the app starts with. Its two clubs, with the clubs to choose from, are the app
 * model's club choice; its navigation is the effects.
 */
fun selectedClubModel(
    eventS: Flowable<AppEvent>,
    remoteAccountsS: Flowable<*>,
    clubsListS: Flowable<*>,
    logoutS: Flowable<Unit>,
    initialClubId: Long?,
    initialCompanyId: Long?
): ModelOutput<CheckInStatusOutput> {
    val events = EventSubject<AppEvent>().also { eventS.subscribe(it) }
    val clubsS = clubsListS.toObservable()
    val model = AccountsFlow.buildAccountsModel(
        events, remoteAccountsS.toObservable(), clubsS, logoutS.toObservable(), initialClubId, initialCompanyId
    )
    val state = CheckInStatusOutput(model.output.productsClubS, model.output.trainersClubS, clubsS)
    return ModelOutput(state, model.commandS.toFlowable(BackpressureStrategy.BUFFER))
}
