package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import app.output.ClubUrlAction
import app.output.ClubsAppOutput
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.ClubDetails
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.DbFavouriteClub
import com.talsatro.nortevan.data.DbFeatureSetting
import com.talsatro.nortevan.data.EmptyResponse
import com.talsatro.nortevan.data.NorsaLiaType
import com.talsatro.nortevan.data.repo.DataRepo
import di.appComponent
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import state.ModelOutput
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.util.Optional

/** How far ahead the club details read the club's classes. */
private const val CLUB_CLASSES_DAYS = 7L

/** A club's details as the clubs model holds them: the details, with their club's id, company and place. */
private data class ClubDetailsHolder(val details: ClubDetails, private val club: DbClub) : ClubHolder by club

/**
 * The clubs of the app model: clubsScreenModel (ClubsAppModel.kt) on the app model's streams. Its
 * inputs are read as the model reads them (the events, the token, the device's location, the
 * selected membership, the companies' ids, the database's clubs and favourites as found lookups,
 * the chosen club's details for a week of classes from the clock's time); its outputs are the app's
 * clubs output, with the chosen and the home club's details as OptionalValues (none until there is
 * one), the favourite club ids as a set, and the time zone of the clubs' hours. The model
 * reads no home company ([homeCompanyS]): it lists the clubs of every company the member sees.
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
    val locationS = eventS.ofType(AppEvent.System.LocationUpdate::class.java)
        .map { update ->
            Optional.of(android.location.Location("").apply { latitude = update.location.latitude; longitude = update.location.longitude })
        }
        .startWith(Optional.empty())
        .toObservable()
        .replay(1)
    // A club's details are read once the clock is known: they hold its classes from then on.
    val detailsGateS = nowS.map { true }.toObservable().replay(1)
    val featureSettingRowsS = featureSettingsS.map { listRowsOf(it).filterIsInstance<DbFeatureSetting>() }.toObservable()
    val clubRowsS = clubsS.map { listRowsOf(it).filterIsInstance<DbClub>() }.toObservable()
    // The favourites as the model reads them: the clubs whose ids the member made favourites.
    val favouriteClubRowsS = Observable.combineLatest(
        clubRowsS,
        favouriteClubsS.toObservable(),
        BiFunction { clubs: List<DbClub>, favourites: Any ->
            val ids = listRowsOf(favourites).filterIsInstance<DbFavouriteClub>().map { it.clubId }
            FetchDataResult.Success(clubs.filter { it.id in ids }) as Any
        }
    )
    // The details of the club, as they change, with the club's classes of the week from the clock's time.
    fun clubDetails(clubId: Long): Observable<Any> = nowS.take(1).toObservable().switchMap { now ->
        val from = now.atZone(zoneId).toInstant()
        clubDetailsFetch(clubId, from, from.plus(Duration.ofDays(CLUB_CLASSES_DAYS))).toObservable()
    }
        .filter { it.club != null }
        .distinctUntilChanged()
        .map<Any> { FetchDataResult.Success(ClubDetailsHolder(it, it.club!!)) }

    @Suppress("UNCHECKED_CAST")
    val output = clubsScreenModel(
        eventS.ofType(AppEvent.User::class.java).toObservable(),
        dataRepo,
        tokenS.filter { it.isPresent() }.map { it.get() }.toObservable(),
        locationS,
        selectedRemoteAccountS.map { Optional.ofNullable(presentValueOf(it) as? Account) },
        detailsGateS,
        whoIsInRefreshS.toObservable() as Observable<Any>,
        featureSettingRowsS,
        logoutS.toObservable() as Observable<Any>,
        visibleCompaniesS.map { companies -> listRowsOf(companies).mapNotNull { companyIdIn(it) } }.toObservable(),
        clubRowsS.map<Any> { FetchDataResult.Success(it) },
        visibleClubsS.map<Any> { FetchDataResult.Success(listRowsOf(it).filterIsInstance<DbClub>()) }.toObservable(),
        ::clubDetails,
        favouriteClubRowsS,
        { token, clubId -> addToFavourites(token, clubId).asFetchResult() },
        { token, clubId -> removeFromFavourites(token, clubId).asFetchResult() },
        filterType,
        scheduler
    )
    locationS.connect()
    detailsGateS.connect()

    val clubs = output.output
    fun detailsOf(clubS: Observable<*>) = clubS
        .map { OptionalValue(((it as OptionalValue<*>).value as ClubDetailsHolder?)?.details) }
        .startWith(OptionalValue<ClubDetails>(null))
        .replay(1)
        .autoConnect(0)
    val selectedClubDetailsS = detailsOf(clubs.selectedClubDetailsS)
    val homeClubDetailsS = detailsOf(clubs.homeClubDetailsS)
    val state = clubs.copy(
        selectedClubDetailsS = selectedClubDetailsS,
        homeClubDetailsS = homeClubDetailsS,
        favouriteClubS = clubs.favouriteClubS.map { (it as List<*>).toSet() },
        clubTimeZoneS = Flowable.just(zoneId)
    )
    // A club's page opens in the browser, as the environment opens it.
    val effectsS = output.commandS.map { if (it is ClubsSideEffect.OpenUrl) ClubUrlAction(it.url) else it }
    return ModelOutput(state, effectsS.toFlowable(BackpressureStrategy.BUFFER))
}
