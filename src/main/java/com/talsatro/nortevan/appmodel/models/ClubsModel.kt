package com.talsatro.nortevan.appmodel

import app.output.ClubUrlAction

import app.navigation.OptionalValue
import app.output.ClubsAppOutput
import app.refresh.ClubFilterRefreshable
import app.refresh.ClubListRefreshable
import app.refresh.RefreshAll
import clubs.HomeClubHours
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.ClubDetails
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.DbFavouriteClub
import com.talsatro.nortevan.data.DbFeatureSetting
import com.talsatro.nortevan.data.DynamicFeature
import com.talsatro.nortevan.data.EmptyResponse
import com.talsatro.nortevan.data.Location
import com.talsatro.nortevan.data.NorsaLiaType
import com.talsatro.nortevan.data.repo.DataRepo
import di.appComponent
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import rxutils.shareEvents
import rxutils.shareReplayLatest
import state.ModelOutput
import java.time.Instant
import java.time.LocalDateTime
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** How far ahead the club details read the club's classes. */
private const val CLUB_CLASSES_DAYS = 7L

/**
 * The clubs: the lists (all clubs of the member's companies, the ones on the map, the chosen
 * filter's), the chosen club's and the home club's details, the chosen photo, who is in the home
 * club and the favourite clubs; the club list is fetched on refresh, on a new location, on a new
 * membership company and after a favourite change. The same logic as clubsScreenModel
 * (ClubsAppModel.kt), on the app model's Flowables.
 */
fun clubsModel(
    eventS: Flowable<AppEvent>,
    dataRepo: DataRepo,
    tokenS: Flowable<OptionalValue<String>>,
    homeCompanyS: Flowable<Any>,
    selectedRemoteAccountS: Observable<*>,
    nowS: Flowable<LocalDateTime>,
    whoIsInRefreshS: Flowable<Unit>,
    featureSettingsS: Flowable<*>,
    logoutS: Flowable<Unit>,
    visibleCompaniesS: Flowable<*>,
    clubsS: Flowable<*>,
    visibleClubsS: Flowable<*>,
    clubDetailsFetch: (Long, Instant, Instant) -> Flowable<ClubDetails>,
    favouriteClubsS: Flowable<*>,
    addToFavourites: (String, Long) -> Single<EmptyResponse>,
    removeFromFavourites: (String, Long) -> Single<EmptyResponse>,
    filterType: NorsaLiaType?,
    scheduler: Scheduler
): ModelOutput<ClubsAppOutput> {
    val zoneId = appComponent().zoneId
    val clubsEventS = eventS.ofType(AppEvent.User.Clubs::class.java)
    val refreshS = eventS.ofType(AppEvent.User.Refresh::class.java)

    // Each favourite change runs with the token of its moment; none is sent without a session.
    fun favouriteChange(clubIdS: Flowable<Long>, call: (String, Long) -> Single<EmptyResponse>) =
        clubIdS.withLatestFrom(tokenS, BiFunction { clubId: Long, token: OptionalValue<String> -> clubId to token })
            .filter { (_, token) -> token.isPresent() }
            .flatMapSingle { (clubId, token) -> call(token.get(), clubId).subscribeOn(scheduler).asFetchResult() }
            .shareEvents()
    val addedS = favouriteChange(clubsEventS.ofType(AppEvent.User.Clubs.AddToFavourites::class.java).map { it.clubId }, addToFavourites)
    val removedS = favouriteChange(clubsEventS.ofType(AppEvent.User.Clubs.RemoveFromFavourites::class.java).map { it.clubId }, removeFromFavourites)

    val locationS = eventS.ofType(AppEvent.System.LocationUpdate::class.java)
        .map { OptionalValue(it.location) }
        .startWith(OptionalValue<Location>(null))
        .shareReplayLatest()
    // The selected membership, for its home club (when it carries one: its details or its row).
    val membershipS = selectedRemoteAccountS.toFlowable(BackpressureStrategy.LATEST)
        .map { OptionalValue(membershipOf(it)) }
        .startWith(OptionalValue<MembershipClubs>(null))
        .shareReplayLatest()
    // The home company: its clubs are fetched.
    val companyIdS = homeCompanyS.map { OptionalValue(companyIdIn(it)) }.distinctUntilChanged().shareReplayLatest()

    // The club list is fetched again on a clubs refresh, a new location, a new membership company and
    // after each favourite change that went through.
    val clubsRefreshS = Flowable.merge(
        refreshS.filter { it.payload == ClubListRefreshable || it.payload == ClubFilterRefreshable || it.payload == RefreshAll },
        locationS.skip(1).filter { it.isPresent() },
        companyIdS.filter { it.isPresent() },
        Flowable.merge(addedS, removedS).ofType(FetchDataResult.Success::class.java)
    ).map { Unit }.shareEvents()
    val clubsFetch = dataRepo.fetchClubs(
        tokenS.toObservable(), locationS.toObservable(), companyIdS.toObservable(), clubsRefreshS.toObservable()
    )
    val clubsFetchResultS = clubsFetch.streamS.toFlowable(BackpressureStrategy.BUFFER).shareEvents()

    // Who is in the home club counts only where the home company turns the feature on.
    val isWhoIsInEnabledS = Flowable.combineLatest(
        featureSettingsS,
        homeCompanyS,
        BiFunction { settings: Any?, company: Any ->
            val companyId = companyIdIn(company)
            listRowsOf(settings).filterIsInstance<DbFeatureSetting>().any {
                it.featureName == DynamicFeature.CLUB_WHO_IS_IN && it.isAvailable && it.companyId == companyId
            }
        }
    ).startWith(false).distinctUntilChanged().shareReplayLatest()
    val whoIsInTriggerS = Flowable.merge(
        refreshS.filter { it.payload == RefreshAll }.map { Unit },
        clubsRefreshS,
        whoIsInRefreshS
    ).withLatestFrom(isWhoIsInEnabledS, BiFunction { _: Unit, enabled: Boolean -> enabled })
        .filter { it }
        .map { Unit }
    val whoIsInFetch = dataRepo.fetchWhoIsInHomeClub(tokenS.toObservable(), whoIsInTriggerS.toObservable())
    val whoIsInResultS = whoIsInFetch.streamS.toFlowable(BackpressureStrategy.BUFFER).shareEvents()
    // Empty while the feature is off, and after logout.
    val whoIsInS = Flowable.combineLatest(
        Flowable.merge(
            whoIsInResultS.ofType(FetchDataResult.Success::class.java).map { OptionalValue(listRowsOf(it).map { name -> name.toString() }) },
            logoutS.map { OptionalValue<List<String>>(null) }
        ).startWith(OptionalValue<List<String>>(null)),
        isWhoIsInEnabledS,
        BiFunction { names: OptionalValue<List<String>>, enabled: Boolean -> if (enabled) names else OptionalValue<List<String>>(null) }
    ).shareReplayLatest()
    val peopleInClubsS = whoIsInS.map { it.value ?: emptyList() }.shareReplayLatest()

    val visibleCompanyIdsS = visibleCompaniesS.map { companies -> listRowsOf(companies).mapNotNull { companyIdIn(it) }.toSet() }
        .shareReplayLatest()
    val favouriteClubIdsS = favouriteClubsS.map { rows -> listRowsOf(rows).filterIsInstance<DbFavouriteClub>().map { it.clubId }.toSet() }
        .startWith(emptySet<Long>())
        .distinctUntilChanged()
        .shareReplayLatest()

    fun ofVisibleCompanies(rowsS: Flowable<*>) = Flowable.combineLatest(
        rowsS.map { rows -> listRowsOf(rows).filterIsInstance<DbClub>().filter { !it.isDeleted } },
        visibleCompanyIdsS,
        BiFunction { clubs: List<DbClub>, companyIds: Set<Long> -> clubs.filter { it.companyId in companyIds } }
    ).distinctUntilChanged().shareReplayLatest()
    // With no location the clubs keep their order, else the nearest come first (a stable sort).
    fun byLocation(clubs: Flowable<List<DbClub>>) = Flowable.combineLatest(
        clubs,
        locationS,
        BiFunction { list: List<DbClub>, location: OptionalValue<Location> ->
            location.value?.let { here -> list.sortedBy { distanceKm(here, it) } } ?: list
        }
    ).shareReplayLatest()
    fun favourites(clubs: Flowable<List<DbClub>>) = Flowable.combineLatest(
        clubs,
        favouriteClubIdsS,
        BiFunction { list: List<DbClub>, ids: Set<Long> -> list.filter { it.id in ids } }
    ).shareReplayLatest()

    val companyClubsS = ofVisibleCompanies(clubsS)
    val mapClubsS = ofVisibleCompanies(visibleClubsS)
    val myMembershipClubsS = Flowable.combineLatest(
        companyClubsS,
        companyIdS,
        BiFunction { clubs: List<DbClub>, companyId: OptionalValue<Long> -> clubs.filter { it.companyId == companyId.value } }
    ).shareReplayLatest()

    // Back to the default filter after logout.
    val initialFilter = filterType ?: NorsaLiaType.MY_MEMBERSHIP
    val filterS = Flowable.merge(
        clubsEventS.ofType(AppEvent.User.Clubs.ChooseNorsaLia::class.java).map { it.filterType },
        logoutS.map { NorsaLiaType.MY_MEMBERSHIP }
    ).startWith(initialFilter).shareReplayLatest()
    fun filtered(clubs: Flowable<List<DbClub>>): Flowable<List<DbClub>> {
        val nearbyS = byLocation(clubs)
        val favouriteS = favourites(clubs)
        return filterS.switchMap { filter ->
            when (filter) {
                NorsaLiaType.MY_MEMBERSHIP -> clubs
                NorsaLiaType.ALL_CLUBS -> nearbyS
                NorsaLiaType.FAVOURITES -> favouriteS
            }
        }.shareReplayLatest()
    }
    val filteredClubsS = filtered(companyClubsS)
    val filteredMapClubsS = filtered(mapClubsS)

    // The details read the club's classes from now on for a week.
    fun details(clubId: Long, now: LocalDateTime): Flowable<OptionalValue<ClubDetails>> {
        val from = now.atZone(zoneId).toInstant()
        return clubDetailsFetch(clubId, from, from.plus(java.time.Duration.ofDays(CLUB_CLASSES_DAYS)))
            .map { OptionalValue(it.takeIf { details -> details.club != null }) }
    }
    val selectedClubDetailsS = Flowable.merge(
        clubsEventS.ofType(AppEvent.User.Clubs.ChooseClubDetails::class.java)
            .map { OptionalValue(it.clubId) },
        logoutS.map { OptionalValue<Long>(null) }
    ).withLatestFrom(nowS, BiFunction { clubId: OptionalValue<Long>, now: LocalDateTime -> clubId to now })
        .switchMap { (clubId, now) -> clubId.value?.let { details(it, now) } ?: Flowable.just(OptionalValue<ClubDetails>(null)) }
        .startWith(OptionalValue<ClubDetails>(null))
        .shareReplayLatest()
    // The home club of the selected membership; none without one.
    val homeClubDetailsS = Flowable.combineLatest(
        membershipS.map { OptionalValue(it.value?.homeClubId) }.distinctUntilChanged(),
        nowS.map { it.toLocalDate() }.distinctUntilChanged(),
        BiFunction { clubId: OptionalValue<Long>, today: java.time.LocalDate -> clubId to today }
    ).switchMap { (clubId, today) ->
        clubId.value?.let { details(it, today.atStartOfDay()) } ?: Flowable.just(OptionalValue<ClubDetails>(null))
    }.distinctUntilChanged().shareReplayLatest()
    val openingHoursS = Flowable.combineLatest(
        homeClubDetailsS,
        whoIsInS,
        nowS,
        Function3 { details: OptionalValue<ClubDetails>, names: OptionalValue<List<String>>, now: LocalDateTime ->
            OptionalValue(details.value?.let { HomeClubHours(it, names.value?.size, now) })
        }
    ).shareReplayLatest()

    val selectedPhotoS = Flowable.merge(
        clubsEventS.ofType(AppEvent.User.Clubs.ChoosePhoto::class.java).map { OptionalValue(it.photo) },
        clubsEventS.ofType(AppEvent.User.Clubs.ChooseClubDetails::class.java).map { OptionalValue<String>(null) }
    ).startWith(OptionalValue<String>(null)).shareReplayLatest()

    // The first filter (the initial one) and a repeated filter do not move the list.
    val scrollToTopS = filterS.distinctUntilChanged().skip(1).map { ClubsSideEffect.ScrollToTop }
    // A page to open (club page, document, join link): the effect the environment opens in the browser.
    val openUrlS = clubsEventS.ofType(AppEvent.User.Clubs.OpenClubUrl::class.java).map { ClubUrlAction(it.url) }
    val failuresS = Flowable.merge(
        addedS.ofType(FetchDataResult.Failure::class.java),
        removedS.ofType(FetchDataResult.Failure::class.java),
        clubsFetchResultS.ofType(FetchDataResult.Failure::class.java),
        whoIsInResultS.ofType(FetchDataResult.Failure::class.java)
    ).map { ClubsSideEffect.ShowError(it) }
    val effectsS = Flowable.merge(scrollToTopS, openUrlS, failuresS)

    val state = ClubsAppOutput(
        companyClubsS.toObservable(),
        mapClubsS.toObservable(),
        myMembershipClubsS.toObservable(),
        filterS.toObservable(),
        filteredClubsS.toObservable(),
        filteredMapClubsS.toObservable(),
        selectedClubDetailsS.toObservable(),
        homeClubDetailsS.toObservable(),
        selectedPhotoS.toObservable(),
        peopleInClubsS.toObservable(),
        favouriteClubIdsS.toObservable(),
        openingHoursS,
        Flowable.just(zoneId)
    )
    return ModelOutput(state, effectsS)
}

/** The great-circle distance between [here] and the club, in kilometres. */
private fun distanceKm(here: Location, club: DbClub): Double {
    val lat1 = Math.toRadians(here.latitude)
    val lat2 = Math.toRadians(club.latitude)
    val dLat = lat2 - lat1
    val dLon = Math.toRadians(club.longitude - here.longitude)
    val a = sin(dLat / 2).pow(2) + cos(lat1) * cos(lat2) * sin(dLon / 2).pow(2)
    return 2 * 6371.0 * asin(sqrt(a))
}
