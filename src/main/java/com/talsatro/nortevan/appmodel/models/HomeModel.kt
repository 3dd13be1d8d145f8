package com.talsatro.nortevan.appmodel

import com.talsatro.nortevan.appmodel.navigation.Module
import io.reactivex.Flowable
import state.ModelOutput

/** The home screen's part of the app model: the bottom bar tab shown. */
class HomeModelState(val selectedTabS: Flowable<Module>)

/**
 * The bottom bar tab of the home screen: the module chosen last (ChooseModule; UNKNOWN chooses
 * nothing), the home tab at first, again after a logout and when the member's memberships
 * ([remoteAccountsS]) change. [homeSections] is not read here.
 *
 * The home model has no effects.
 */
fun homeModel(
    eventS: Flowable<AppEvent>,
    remoteAccountsS: Flowable<*>,
    logoutS: Flowable<Unit>,
    @Suppress("UNUSED_PARAMETER") homeSections: List<*>?,
): ModelOutput<HomeModelState> {
    val chosenS = eventS.ofType(AppEvent.User.ChooseModule::class.java)
        .map { it.module }
        .filter { it != Module.UNKNOWN }
    val membershipsChangedS = remoteAccountsS.distinctUntilChanged().skip(1).map { Module.HOME }
    val selectedTabS = FeatureCalls.latest(
        Flowable.merge(chosenS, logoutS.map { Module.HOME }, membershipsChangedS)
            .startWith(Module.HOME)
            .distinctUntilChanged()
    )
    return ModelOutput(HomeModelState(selectedTabS), Flowable.never<Any>())
}
