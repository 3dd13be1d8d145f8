package com.talsatro.nortevan.appmodel

import app.output.a5_2
import app.output.c3_2
import app.output.e2_2
import app.output.j3_2
import app.output.k3_2
import app.output.x4_2
import app.output.z2_2
import cg.c_2
import dh.f0_2
import pg.g_2
import pg.o_2
import results.Failure
import results.LoadFailed
import results.Loaded
import results.Success
import streams.FavouriteClassesModel
import streams.FavouriteClassesState
import utils.filterPresent
import utils.shareEvents
import utils.shareState

// Sends each change with the current token and splits the responses into successes and failures
fun getClassesStream(changes: c_2, tokenS: g_2, request: ei.c_2, scheduler: o_2): Pair<f0_2, f0_2> {
    val changesWithToken = changes.P(tokenS, j3_2(a5.f_2(19), 5))
    // Shared because the two type filters below both subscribe to it.
    val responses = f0_2(changesWithToken, j3_2(e2_2(scheduler, request, 1), 6), 1).shareState()
    return Pair(responses.F(Success::class.java), responses.F(Failure::class.java))
}

fun createClassesState(
    events: f0_2,
    tokenS: g_2,
    favouriteClassesS: g_2,
    addService: x4_2,
    removeService: a5_2
): FavouriteClassesModel {
    // Adding and removing run on the same scheduler.
    val scheduler = nh.f_2.c
    val addToFavourites =
        f0_2(events.F(AppEvent.User.Classes.AddToFavourites::class.java), z2_2(c3_2(20), 29), 3).shareEvents()
    val removeFromFavourites =
        f0_2(events.F(AppEvent.User.Classes.RemoveFromFavourites::class.java), j3_2(c3_2(22), 1), 3).shareEvents()

    val (addSuccesses, addFailures) = getClassesStream(addToFavourites, tokenS, addService, scheduler)
    // isAdding starts at false and changes on each add request, failure and success.
    val isAdding = g_2.C(
        f0_2(addToFavourites, j3_2(c3_2(23), 2), 3),
        f0_2(addFailures, j3_2(c3_2(24), 3), 3),
        f0_2(addSuccesses, j3_2(c3_2(26), 4), 3)
    ).I(false).shareState()

    val (removeSuccesses, removeFailures) = getClassesStream(removeFromFavourites, tokenS, removeService, scheduler)
    // This mirrors isAdding for removal.
    val isRemoving = g_2.C(
        f0_2(removeFromFavourites, j3_2(c3_2(25), 9), 3),
        f0_2(removeSuccesses, j3_2(c3_2(29), 10), 3),
        f0_2(removeFailures, j3_2(k3_2(0), 11), 3)
    ).I(false).shareState()

    // Only successful adds and removes count as favourite changes. Their failures go only to
    // errors.
    val favouriteChanges = f0_2(g_2.B(addSuccesses, removeSuccesses), j3_2(k3_2(1), 12), 3).shareEvents()
    // isLoading combines both flags, so either operation in progress counts as loading.
    val isLoading = g_2.l(isAdding, isRemoving, a5.f0_2(29)).I(false).shareState()

    // Shared because both the loaded branch and the failed branch below derive from it.
    val favouriteClasses = favouriteClassesS.shareState()
    val loadedClasses = favouriteClasses.F(Loaded::class.java).shareState()
    val loadFailures = favouriteClasses.F(LoadFailed::class.java).shareState()
    // classes emits on a load failure as well as on a successful load.
    val classes = g_2.B(
        f0_2(loadedClasses, z2_2(k3_2(2), 28), 3),
        f0_2(loadFailures, j3_2(c3_2(21), 0), 3)
    ).shareState()

    // Add, remove and load failures all report through one error stream. Failures that map to
    // nothing are dropped.
    val errors = f0_2(g_2.C(addFailures, removeFailures, loadFailures), a5.p_2(a5.i.s0, 0), 3)
        .filterPresent()
        .shareEvents()

    return FavouriteClassesModel(FavouriteClassesState(classes, isLoading, favouriteChanges), errors)
}
