package com.talsatro.nortevan.appmodel

import com.talsatro.nortevan.data.repo.DataRepo
import fetch.ClubHolder
import fetch.Failure2
import app.output.ClassesDetailsAppOutput
import output.ClassesModel
import refresh.ClassesRefresh
import app.navigation.OptionalValue
import rxutil.cacheSubscribe
import rxutil.cacheSubscribeBuffered
import rxutil.filterPresent

/**
 * The classes model pairs the fetch result's loading state with failures taken from its stream.
 */
fun createClassesModel(
    events: dg.e_2<AppEvent>,
    dataRepo: DataRepo,
    userTokenS: pg.g_2<*>,
    cache: cg.c_2<*>,
    selectedRemoteAccountS: pg.g_2<ClubHolder>
): ClassesModel {
    // The lambda matches refresh events whose payload is a ClassesRefresh, the same test
    // ClassesRefreshPredicate makes.
    val refreshEventS = dh.a0_2(
        events.F(AppEvent.User.Refresh::class.java),
        { it.payload is ClassesRefresh },
        0
    ).e(AppEvent.User.Refresh::class.java)
    val refreshS = dh.f0_2(refreshEventS, { it.payload as ClassesRefresh }, 3)

    val result = dataRepo.fetchClassesDetails(
        userTokenS,
        cache,
        dh.f0_2(selectedRemoteAccountS, { it.payload }, 3).cacheSubscribeBuffered(),
        refreshS
    )
    // Each failure is wrapped in OptionalValue before filterPresent.
    val failureS = dh.f0_2(result.streamS.F(Failure2::class.java), { OptionalValue(it) }, 3)

    val material = failureS.filterPresent().cacheSubscribe()
    val output = ClassesDetailsAppOutput(result.isLoadingS)

    return ClassesModel(output, material)
}
