/*
 * Saves the favourites filter through the preferences service whenever a filter event arrives. The
 * visible filter comes only from loaded settings. Failed saves and failed loads are merged into
 * one error stream.
 */
package com.talsatro.nortevan.appmodel

import app.output.j3_2
import app.output.k3_2
import app.output.u4_2
import dg.e_2
import pg.g_2
import results.LoadFailed
import results.Loaded
import results.RequestFailed
import streams.FavouritesFilterModel
import streams.FavouritesFilterState
import utils.filterPresent
import utils.shareState
import io.reactivex.Observable

fun createFavouritesState(events: e_2<*>, favouritesSettings: g_2<*>, preferencesService: u4_2): FavouritesFilterModel {
    val setFilter = events.ofType(AppEvent.User.Classes.SetFavouritesFilter::class.java).map(j3_2(k3_2(3), 13))
        .shareState()
    // Each filter change starts its own save with flatMapSingle, so saves can overlap.
    val saveResponses = setFilter.flatMapSingle(j3_2(a5.d_2(21, preferencesService), 14)).shareState()

    val loadedSettings = favouritesSettings.ofType(Loaded::class.java)
    val loadFailures = favouritesSettings.ofType(LoadFailed::class.java)
    // Set events do not reach filter directly, so it changes only when favouritesSettings emits a
    // new Loaded value.
    val filter = loadedSettings.map(j3_2(k3_2(4), 15))

    val failures = Observable.merge(saveResponses.ofType(RequestFailed::class.java), loadFailures)
    val errors = failures.map(a5.p_2(a5.i.t0, 0)).filterPresent()

    return FavouritesFilterModel(FavouritesFilterState(filter), errors)
}
