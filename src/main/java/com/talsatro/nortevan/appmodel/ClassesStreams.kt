/*
 * Manages favourite classes. Add and remove events each go through getClassesStream to their own
 * service, which yields success and failure streams. These drive a flag for each operation, which
 * are combined into isLoading, and successes from either operation form favouriteChanges. The
 * favourites source is split into loaded and failed states that form the classes stream, and all
 * failures feed the errors stream.
 */
package com.talsatro.nortevan.appmodel

import app.output.a5_2
import app.output.c3_2
import app.output.e2_2
import app.output.j3_2
import app.output.k3_2
import app.output.x4_2
import app.output.z2_2
import pg.g_2
import pg.o_2
import com.talsatro.nortevan.appresult.FetchDataResult.Failure
import results.LoadFailed
import results.Loaded
import com.talsatro.nortevan.appresult.FetchDataResult.Success
import streams.FavouriteClassesModel
import streams.FavouriteClassesState
import utils.filterPresent
import utils.shareEvents
import utils.shareState
import io.reactivex.Observable

// Sends each change with the current token and splits the responses into successes and failures
fun getClassesStream(changes: Observable<*>, tokenS: g_2<*>, request: x4_2, scheduler: o_2): Pair<Observable<*>, Observable<*>> {
    // withLatestFrom emits only when a change arrives, so changes that come before any token has
    // been emitted are dropped.
    val changesWithToken = changes.withLatestFrom(tokenS, j3_2(a5.f_2(19), 5))
    // flatMapSingle runs calls concurrently, so responses can arrive out of request order. This
    // differs from the booking stream's switchMapSingle. The shared responses feed both ofType
    // splits.
    val responses = changesWithToken.flatMapSingle(j3_2(e2_2(scheduler, request, 1), 6)).shareState()
    return Pair(responses.ofType(Success::class.java), responses.ofType(Failure::class.java))
}

fun createClassesState(
    events: Observable<*>,
    tokenS: g_2<*>,
    favouriteClassesS: g_2<*>,
    addService: x4_2,
    removeService: a5_2
): FavouriteClassesModel {
    val scheduler = nh.f_2.c
    // Each add event is used both as a request and as the start of the isAdding flag.
    val addToFavourites =
        events.ofType(AppEvent.User.Classes.AddToFavourites::class.java).map(z2_2(c3_2(20), 29)).shareEvents()
    val removeFromFavourites =
        events.ofType(AppEvent.User.Classes.RemoveFromFavourites::class.java).map(j3_2(c3_2(22), 1)).shareEvents()

    val (addSuccesses, addFailures) = getClassesStream(addToFavourites, tokenS, addService, scheduler)
    // The request event sets the flag, and either outcome ends it, starting from false before any
    // request.
    val isAdding = Observable.merge(
        addToFavourites.map(j3_2(c3_2(23), 2)),
        addFailures.map(j3_2(c3_2(24), 3)),
        addSuccesses.map(j3_2(c3_2(26), 4))
    ).startWith(false).shareState()

    val (removeSuccesses, removeFailures) = getClassesStream(removeFromFavourites, tokenS, removeService, scheduler)
    val isRemoving = Observable.merge(
        removeFromFavourites.map(j3_2(c3_2(25), 9)),
        removeSuccesses.map(j3_2(c3_2(29), 10)),
        removeFailures.map(j3_2(k3_2(0), 11))
    ).startWith(false).shareState()

    val favouriteChanges = Observable.merge(addSuccesses, removeSuccesses).map(j3_2(k3_2(1), 12)).shareEvents()
    // Both flags start with false, so combineLatest emits as soon as it is subscribed.
    val isLoading = Observable.combineLatest(isAdding, isRemoving, a5.f0_2(29)).startWith(false).shareState()

    val favouriteClasses = favouriteClassesS.shareState()
    val loadedClasses = favouriteClasses.ofType(Loaded::class.java).shareState()
    val loadFailures = favouriteClasses.ofType(LoadFailed::class.java).shareState()
    // Loaded results and load failures both become values of classes, so a failed load still
    // updates it.
    val classes = Observable.merge(
        loadedClasses.map(z2_2(k3_2(2), 28)),
        loadFailures.map(j3_2(c3_2(21), 0))
    ).shareState()

    // Failures from adding, removing and loading all go through one mapper, a5.p_2(a5.i.s0, 0).
    val errors = Observable.merge(addFailures, removeFailures, loadFailures).map(a5.p_2(a5.i.s0, 0))
        .filterPresent()
        .shareEvents()

    return FavouriteClassesModel(FavouriteClassesState(classes, isLoading, favouriteChanges), errors)
}
