package com.talsatro.nortevan.appmodel

import app.output.r3_2
import app.output.t5_2
import app.output.w5_2
import app.output.w6_2
import dg.e_2
import dh.f0_2
import dh.p_2
import pg.g_2
import streams.SelectedClubsModel
import streams.SelectedClubsState
import app.navigation.OptionalValue
import utils.shareState

fun createAccountState(events: e_2, remoteAccountS: g_2, logoutEventS: g_2, clubIds: List<*>): SelectedClubsModel {
    val selectClubIdList = events.F(AppEvent.User.SelectClubIdList::class.java)
    val chooseClubDetails = events.F(AppEvent.User.Clubs.ChooseClubDetails::class.java)
    val selectRemoteAccount = events.F(AppEvent.User.Account.SelectRemoteAccount::class.java)

    // Seeded with an empty OptionalValue so this stream has a value before any remote account
    // arrives.
    val remoteAccountClubs = f0_2(f0_2(remoteAccountS, w5_2(t5_2(27), 23), 3), w5_2(w6_2(2), 24), 3)
        .I(OptionalValue(null))
    val identity = wg.c_2.a
    val equality = wg.c_2.g
    val distinctRemoteAccountClubs = p_2(remoteAccountClubs, identity, equality, 0)

    // Seeded with the clubIds argument, so the selection starts from those ids until one is
    // chosen.
    val selectedClubIds = f0_2(selectClubIdList, w5_2(w6_2(3), 25), 3).I(OptionalValue(clubIds))
    val loggedOut = f0_2(logoutEventS, w5_2(t5_2(28), 19), 3)
    val remoteAccountSelected = f0_2(selectRemoteAccount, w5_2(t5_2(29), 20), 3)
    val clubDetailsChosen = f0_2(chooseClubDetails, w5_2(w6_2(0), 21), 3)

    // Logout, club list selection, remote account selection and club details each replace the
    // selection through one merged stream.
    val combined = g_2.l(
        distinctRemoteAccountClubs,
        g_2.A(loggedOut, selectedClubIds, remoteAccountSelected, clubDetailsChosen),
        r3_2(14)
    )
    // This reuses the identity/equality pair applied to the remote account clubs above.
    val selectedClubs = p_2(combined, identity, equality, 0).shareState()
    val selectedClubChanges = f0_2(selectedClubs, w5_2(w6_2(1), 22), 3)
    return SelectedClubsModel(SelectedClubsState(selectedClubs), selectedClubChanges)
}
