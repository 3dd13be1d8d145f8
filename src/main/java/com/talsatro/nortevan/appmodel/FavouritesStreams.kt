package com.talsatro.nortevan.appmodel

import app.output.j3_2
import app.output.k3_2
import app.output.u4_2
import dg.e_2
import dh.f0_2
import pg.g_2
import results.LoadFailed
import results.Loaded
import results.RequestFailed
import streams.FavouritesFilterModel
import streams.FavouritesFilterState
import utils.filterPresent
import utils.shareState

fun createFavouritesState(events: e_2, favouritesSettings: g_2, preferencesService: u4_2): FavouritesFilterModel {
    val setFilter = f0_2(events.F(AppEvent.User.Classes.SetFavouritesFilter::class.java), j3_2(k3_2(3), 13), 3)
        .shareState()
    // Each filter change is saved through preferencesService. Only the RequestFailed responses are
    // used below.
    val saveResponses = f0_2(setFilter, j3_2(a5.d_2(21, preferencesService), 14), 1).shareState()

    val loadedSettings = favouritesSettings.F(Loaded::class.java)
    val loadFailures = favouritesSettings.F(LoadFailed::class.java)
    // The filter comes only from loaded settings. Load failures reach errors, not the filter.
    val filter = f0_2(loadedSettings, j3_2(k3_2(4), 15), 3)

    // Save failures and load failures share one error stream.
    val failures = g_2.B(saveResponses.F(RequestFailed::class.java), loadFailures)
    val errors = f0_2(failures, a5.p_2(a5.i.t0, 0), 3).filterPresent()

    return FavouritesFilterModel(FavouritesFilterState(filter), errors)
}
