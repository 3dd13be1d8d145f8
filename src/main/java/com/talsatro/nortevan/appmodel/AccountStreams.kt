/*
 * Builds the selected-clubs model from app events, a remote account stream and a logout stream.
 * The latest deduplicated remote account clubs are paired by combineLatest with whichever of four
 * merged sources emitted last: logout, club id selection, remote account selection or club detail
 * choice. The pair, combined by r3_2(14), is deduplicated and becomes the selected clubs state,
 * and selectedClubChanges is mapped from that state.
 */
package com.talsatro.nortevan.appmodel

import app.output.r3_2
import app.output.t5_2
import app.output.w5_2
import app.output.w6_2
import dg.e_2
import pg.g_2
import streams.SelectedClubsModel
import streams.SelectedClubsState
import app.navigation.OptionalValue
import utils.shareState
import io.reactivex.Observable

fun createAccountState(events: e_2<AppEvent>, remoteAccountS: g_2<*>, logoutEventS: g_2<*>, clubIds: List<*>): SelectedClubsModel {
    val selectClubIdList = events.ofType(AppEvent.User.SelectClubIdList::class.java)
    val chooseClubDetails = events.ofType(AppEvent.User.Clubs.ChooseClubDetails::class.java)
    val selectRemoteAccount = events.ofType(AppEvent.User.Account.SelectRemoteAccount::class.java)

    val remoteAccountClubs = remoteAccountS.map(w5_2(t5_2(27), 23)).map(w5_2(w6_2(2), 24))
        .startWith(OptionalValue(null))
    val distinctRemoteAccountClubs = remoteAccountClubs.distinctUntilChanged()

    // Seeded with the caller's clubIds so the merged side also has a value at subscription.
    val selectedClubIds = selectClubIdList.map(w5_2(w6_2(3), 25)).startWith(OptionalValue(clubIds))
    val loggedOut = logoutEventS.map(w5_2(t5_2(28), 19))
    val remoteAccountSelected = selectRemoteAccount.map(w5_2(t5_2(29), 20))
    val clubDetailsChosen = chooseClubDetails.map(w5_2(w6_2(0), 21))

    val combined = Observable.combineLatest(
        distinctRemoteAccountClubs,
        Observable.merge(loggedOut, selectedClubIds, remoteAccountSelected, clubDetailsChosen),
        r3_2(14)
    )
    // Deduplicated the same way as the remote account clubs above.
    val selectedClubs = combined.distinctUntilChanged().shareState()
    val selectedClubChanges = selectedClubs.map(w5_2(w6_2(1), 22))
    return SelectedClubsModel(SelectedClubsState(selectedClubs), selectedClubChanges)
}
