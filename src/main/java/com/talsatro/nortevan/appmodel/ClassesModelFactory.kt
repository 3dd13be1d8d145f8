/*
 * Builds the classes model, where refresh events carrying a ClassesRefresh drive
 * dataRepo.fetchClassesDetails together with the token, cache and selected account streams.
 * Failures from that fetch become the model's material stream, and the fetch's loading flag feeds
 * the output.
 */
package com.talsatro.nortevan.appmodel

import com.talsatro.nortevan.data.repo.DataRepo
import fetch.ClubHolder
import fetch.Failure2
import app.output.ClassesDetailsAppOutput
import output.ClassesModel
import refresh.ClassesRefresh
import app.navigation.OptionalValue
import app.navigation.cacheSubscribe
import app.navigation.cacheSubscribeBuffered
import rxutil.filterPresent
import io.reactivex.Observable

fun createClassesModel(
    events: dg.e_2<AppEvent>,
    dataRepo: DataRepo,
    userTokenS: pg.g_2<*>,
    cache: Observable<*>,
    selectedRemoteAccountS: pg.g_2<ClubHolder>
): ClassesModel {
    // Filtering before the cast keeps only Refresh events whose payload is a ClassesRefresh, so
    // other refresh kinds never start a classes fetch.
    val refreshEventS = events.ofType(AppEvent.User.Refresh::class.java).filter(
        { it.payload is ClassesRefresh },
    ).cast(AppEvent.User.Refresh::class.java)
    val refreshS = refreshEventS.map { it.payload as ClassesRefresh }

    val result = dataRepo.fetchClassesDetails(
        userTokenS,
        cache,
        selectedRemoteAccountS.map { it.payload!! }.cacheSubscribeBuffered(),
        refreshS
    )
    val failureS = result.streamS.ofType(Failure2::class.java).map { OptionalValue(it) }

    val material = failureS.filterPresent().cacheSubscribe()
    val output = ClassesDetailsAppOutput(result.isLoadingS)

    return ClassesModel(output, material)
}
