/*
 * Builds the reactive state and side effects of a clubs screen from user events, feature settings,
 * location, the selected account and several club data streams. User events are split by type.
 * Favourite add and remove requests go through favouriteClubActions, and their successes join
 * refresh and location changes as triggers for reloading clubs and the who-is-in list. The chosen
 * filter type picks, through switchMap, which of three derived club lists is shown: membership,
 * sorted by distance, or favourites. Failures from actions and fetches are merged into ShowError
 * side effects beside URL opening and scroll-to-top.
 */
package com.talsatro.nortevan.appmodel

import android.location.Location
import com.talsatro.nortevan.data.NorsaLiaType
import com.talsatro.nortevan.data.repo.DataRepo
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.observables.ConnectableObservable
import app.output.ClubsAppOutput as ClubsAppModelOutput
import app.output.ClubsAppModelOutput as ClubsAppOutput
import result.ActionFailure
import result.ActionSuccess
import com.talsatro.nortevan.appresult.FetchDataResult.Failure
import result.Response
import com.talsatro.nortevan.appresult.FetchDataResult.Success
import rx.asDistinctList
import rx.filterEnabled
import rx.filterPresent
import rx.gateBy
import rx.publishConnected
import rx.replayConnected
import rx.toOptional
import java.util.Optional

/**
 * Runs every favourite change request with the latest token and splits the results
 * into successful and failed actions.
 */
fun favouriteClubActions(
    clubIdS: Observable<Long>,
    tokenS: Observable<String>,
    action: (token: String, clubId: Long) -> Single<out Any>,
    scheduler: Scheduler
): Pair<Observable<ActionSuccess>, Observable<ActionFailure>> {
    // withLatestFrom drops any club id emitted before tokenS has produced a token. flatMapSingle
    // runs requests concurrently, so results can arrive in a different order than the ids.
    val resultS = clubIdS
        .withLatestFrom(tokenS) { clubId, token -> clubId to token }
        .flatMapSingle { (clubId, token) -> action(token, clubId).subscribeOn(scheduler) }
        .replayConnected()
    // Results that are neither ActionSuccess nor ActionFailure are dropped by both ofType filters.
    return resultS.ofType(ActionSuccess::class.java) to resultS.ofType(ActionFailure::class.java)
}

/**
 * Wires every stream of the screen and returns them in one output object; the unchecked casts
 * below assume that Success and Response values hold club lists, single clubs or id strings.
 */
@Suppress("UNCHECKED_CAST")
fun clubsScreenModel(
    userEventsS: Observable<AppEvent.User>,
    dataRepo: DataRepo,
    tokenS: Observable<String>,
    locationS: ConnectableObservable<Optional<Location>>,
    selectedRemoteAccountS: Observable<Optional<Account>>,
    detailsGateS: ConnectableObservable<Boolean>,
    whoIsInRefreshS: Observable<Any>,
    featureSettingsS: Observable<FeatureSettings>,
    logoutS: Observable<Any>,
    visibleCompaniesS: Observable<List<Long>>,
    clubsS: Observable<Any>,
    visibleClubsS: Observable<Any>,
    fetchClubDetails: (clubId: Long) -> Observable<Any>,
    favouriteClubsS: Observable<Any>,
    addToFavourites: (token: String, clubId: Long) -> Single<out Any>,
    removeFromFavourites: (token: String, clubId: Long) -> Single<out Any>,
    type: NorsaLiaType?,
    scheduler: Scheduler
): ClubsAppOutput {

    val clubsEventsS = userEventsS.ofType(AppEvent.User.Clubs::class.java)

    val addToFavouritesS = userEventsS.ofType(AppEvent.User.Clubs.AddToFavourites::class.java)
        .map { it.clubId }
        .publishConnected()
    val removeFromFavouritesS = userEventsS.ofType(AppEvent.User.Clubs.RemoveFromFavourites::class.java)
        .map { it.clubId }
        .publishConnected()

    // addedS also triggers clubsRefreshS below, so a successful add reloads the club list and,
    // through that, the who-is-in data.
    val (addedS, addFailuresS) = favouriteClubActions(addToFavouritesS, tokenS, addToFavourites, scheduler)
    val (removedS, removeFailuresS) = favouriteClubActions(removeFromFavouritesS, tokenS, removeFromFavourites, scheduler)

    // Reloads the club list on refresh, location change and favourite changes
    val clubsRefreshS = Observable.merge(
        userEventsS.ofType(AppEvent.User.Refresh::class.java)
            .filter { it.isClubsRefresh }
            .cast(AppEvent.User.Refresh::class.java),
        locationS.filterPresent(),
        addedS,
        removedS
    )
        .map { Unit }
        .publishConnected()

    // Starts as false, so anything passed through filterEnabled with this flag sees the feature as
    // off until feature settings arrive. distinctUntilChanged keeps unrelated settings changes
    // from emitting again.
    val isClubsEnabledS = featureSettingsS
        .map { it.clubsPage }
        .startWithItem(false)
        .distinctUntilChanged()

    // A single Refresh event that is both a home club refresh and a full refresh passes both
    // filters and yields two triggers here.
    val whoIsInTriggerS = Observable.merge(
        userEventsS.ofType(AppEvent.User.Refresh::class.java)
            .filter { it.isHomeClubRefresh }
            .cast(AppEvent.User.Refresh::class.java),
        userEventsS.ofType(AppEvent.User.Refresh::class.java)
            .filter { it.isFullRefresh }
            .cast(AppEvent.User.Refresh::class.java),
        clubsRefreshS,
        whoIsInRefreshS
    ).filterEnabled(isClubsEnabledS)

    // Only Response items are kept. The cast checks only that the value is a List, so a non-list
    // value fails the stream with ClassCastException.
    val whoIsInHomeClubIdsS = dataRepo.fetchWhoIsInHomeClub(tokenS, whoIsInTriggerS.map { Unit }.publishConnected())
        .streamS
        .ofType(Response::class.java)
        .map { it.value as List<String> }

    // Empty while the clubs feature is disabled
    val whoIsInHomeClubS = Observable.combineLatest(
        whoIsInHomeClubIdsS.startWithItem(emptyList()).replayConnected(),
        isClubsEnabledS
    ) { clubIds, enabled -> if (enabled) clubIds else emptyList() }
        .startWithItem(emptyList())
        .replayConnected()

    // An empty selected account maps to an empty company id Optional. Only the Failure items of
    // this stream are used, in errorsS.
    val clubsStreamS = dataRepo.fetchClubs(
        tokenS,
        locationS,
        selectedRemoteAccountS.map { account -> account.map { it.companyId } }.replayConnected(),
        clubsRefreshS
    ).streamS

    // Converting to a Set collapses duplicate ids and makes the membership checks in the filters
    // below set lookups.
    val visibleCompanyIdsS = visibleCompaniesS
        .map { it.toSet() }
        .replayConnected()

    val clubsReplayS = clubsS.replayConnected()
    // Only successful loads feed the lists. Failures of this same replayed stream reach errorsS.
    val allClubsS = clubsReplayS
        .ofType(Success::class.java)
        .map { it.value as List<ClubHolder> }
        .asDistinctList()
        .replayConnected()

    // distinctUntilChanged compares id lists by equality, so the same ids in the same order do not
    // re-filter, but a reordering does.
    val favouriteClubIdsS = favouriteClubsS.replayConnected()
        .ofType(Success::class.java)
        .map { it.value as List<ClubHolder> }
        .map { favourites -> favourites.map { it.id } }
        .distinctUntilChanged()
        .replayConnected()

    // combineLatest emits only once both clubs and company ids have arrived. For example, clubs of
    // companies 1, 2 and 3 with visible ids {1, 3} leave only the clubs of 1 and 3.
    val companyClubsS = Observable.combineLatest(allClubsS, visibleCompanyIdsS) { clubs, companyIds ->
        clubs.filter { it.companyId in companyIds }
    }.replayConnected()
    // With no location the list keeps its membership order. Otherwise it sorts ascending by
    // distance, and sortedBy is stable, so clubs at equal distance keep their earlier order.
    val companyClubsByLocationS = Observable.combineLatest(companyClubsS, locationS) { clubs, location ->
        location.map { current -> clubs.sortedBy { it.distanceTo(current) } }.orElse(clubs)
    }.replayConnected()
    // Favourites keep the membership order, not the distance order.
    val favouriteCompanyClubsS = Observable.combineLatest(companyClubsS, favouriteClubIdsS) { clubs, favouriteIds ->
        clubs.filter { it.id in favouriteIds }
    }.replayConnected()

    val visibleClubsReplayS = visibleClubsS.replayConnected()
    // Mirrors companyClubsS, favouriteCompanyClubsS and companyClubsByLocationS for the visible
    // club source, with the same company filter.
    val visibleCompanyClubsS = Observable.combineLatest(
        visibleClubsReplayS
            .ofType(Success::class.java)
            .map { it.value as List<ClubHolder> }
            .asDistinctList()
            .replayConnected(),
        visibleCompanyIdsS
    ) { clubs, companyIds ->
        clubs.filter { it.companyId in companyIds }
    }.replayConnected()
    val favouriteVisibleClubsS = Observable.combineLatest(visibleCompanyClubsS, favouriteClubIdsS) { clubs, favouriteIds ->
        clubs.filter { it.id in favouriteIds }
    }.replayConnected()
    val visibleClubsByLocationS = Observable.combineLatest(visibleCompanyClubsS, locationS) { clubs, location ->
        location.map { current -> clubs.sortedBy { it.distanceTo(current) } }.orElse(clubs)
    }.replayConnected()

    // Falls back to the default filter after logout
    val filterTypeS = Observable.merge(
        clubsEventsS.ofType(AppEvent.User.Clubs.ChooseNorsaLia::class.java)
            .map { it.filterType }
            .startWithItem(type ?: NorsaLiaType.MY_MEMBERSHIP),
        logoutS.map { NorsaLiaType.MY_MEMBERSHIP }
    ).replayConnected()

    // Any filter type other than the two named below shows the favourite list. switchMap drops the
    // previous list stream as soon as the filter changes.
    val shownClubsS = filterTypeS
        .switchMap { filterType ->
            when (filterType) {
                NorsaLiaType.MY_MEMBERSHIP -> companyClubsS
                NorsaLiaType.NEARBY -> companyClubsByLocationS
                else -> favouriteCompanyClubsS
            }
        }
        .replayConnected()
    val shownVisibleClubsS = filterTypeS
        .switchMap { filterType ->
            when (filterType) {
                NorsaLiaType.MY_MEMBERSHIP -> visibleCompanyClubsS
                NorsaLiaType.NEARBY -> visibleClubsByLocationS
                else -> favouriteVisibleClubsS
            }
        }
        .replayConnected()

    // switchMap abandons the detail fetch for an earlier pick once a new club is chosen, so only
    // the latest pick's result is shown.
    val clubDetailsS = clubsEventsS.ofType(AppEvent.User.Clubs.ChooseClubDetails::class.java)
        .map { it.clubId }
        .gateBy(detailsGateS)
        .switchMap { fetchClubDetails(it) }
        .replayConnected()
    // A failed detail load emits nothing here, so the selected club stays as it was.
    val selectedClubS = clubDetailsS
        .ofType(Success::class.java)
        .map { it.value as ClubHolder }
        .toOptional()
        .replayConnected()

    val selectedPhotoS = clubsEventsS.ofType(AppEvent.User.Clubs.ChoosePhoto::class.java)
        .map { it.photo }
        .toOptional()
        .replayConnected()

    // Ignores the first two filter values, counting the start value, so ScrollToTop is sent only
    // from the third filter value on.
    val filterSideEffectsS = filterTypeS
        .skip(2)
        .map { ClubsSideEffect.ScrollToTop }

    val openClubUrlS = userEventsS.ofType(AppEvent.User.Clubs.OpenClubUrl::class.java)
        .map { ClubsSideEffect.OpenUrl(it.url) }
        .publishConnected()

    // Action failures are ActionFailure, while fetch failures are Failure, so the merged element
    // type is their common supertype. favouriteClubsS is merged directly, not through its replayed
    // copy.
    val errorsS = Observable.mergeArray(
        addFailuresS,
        clubDetailsS.ofType(Failure::class.java),
        clubsReplayS.ofType(Failure::class.java),
        favouriteClubsS.ofType(Failure::class.java),
        clubsStreamS.ofType(Failure::class.java),
        removeFailuresS,
        visibleClubsReplayS.ofType(Failure::class.java)
    )
    // Every error becomes a ShowError side effect and is merged with URL opening and scroll-to-top
    // into one shared stream.
    val sideEffectsS = Observable.merge(
        openClubUrlS,
        filterSideEffectsS,
        errorsS.map { Optional.of<ClubsSideEffect>(ClubsSideEffect.ShowError(it)) }.filterPresent()
    ).publishConnected()

    // Emissions without an account are dropped, so the home club stays at the last present
    // account's id.
    val homeClubIdS = selectedRemoteAccountS
        .filterPresent()
        .map { it.homeClubId }
        .replayConnected()
    // Changing account abandons the previous home club fetch. Failures of this fetch are not part
    // of errorsS, and an equal ClubHolder is not emitted again.
    val homeClubS = homeClubIdS
        .switchMap { fetchClubDetails(it) }
        .replayConnected()
        .ofType(Success::class.java)
        .map { it.value as ClubHolder }
        .distinctUntilChanged()
        .toOptional()
        .replayConnected()

    // The import aliases swap the two output class names, so the outer constructor here is
    // app.output.ClubsAppModelOutput and the inner one is app.output.ClubsAppOutput.
    return ClubsAppOutput(
        ClubsAppModelOutput(
            companyClubsS,
            visibleCompanyClubsS,
            companyClubsByLocationS,
            filterTypeS,
            shownClubsS,
            shownVisibleClubsS,
            selectedClubS,
            homeClubS,
            selectedPhotoS,
            whoIsInHomeClubS,
            favouriteClubIdsS
        ),
        sideEffectsS
    )
}
