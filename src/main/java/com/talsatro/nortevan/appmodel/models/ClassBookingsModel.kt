package com.talsatro.nortevan.appmodel

import account.loaded
import app.navigation.OptionalValue
import app.output.ApiInvoker
import app.output.ClassesAppOutput
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.ClassesFilter
import com.talsatro.nortevan.data.DaysFilter
import com.talsatro.nortevan.data.DbClassesParticipant
import com.talsatro.nortevan.data.DbFavouriteClassType
import com.talsatro.nortevan.data.DbFavouriteClub
import com.talsatro.nortevan.data.DbFavouriteTrainer
import com.talsatro.nortevan.data.DbFavouritesSettings
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.talsatro.nortevan.data.repo.DataRepo
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import org.reactivestreams.Publisher
import result.EmptyResult
import state.ModelOutput
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * The classes and the member's class bookings, as [ClassesStates.buildClassesState] makes them:
 * the app's events, the classes module ([moduleS]), the session token, the clubs chosen on Home
 * ([selectedTabS]), the time ([nowS], as an Instant), the home company (an OptionalValue of its id,
 * none while there is none), the selected membership's details ([selectedMembershipS]: the model
 * reads its remoteId for the bookings fetch), the stored bookings and the family members
 * ([selectedCompanyS]) with the feature settings. The database's reads answer the model as
 * Successes: the classes of a filter ([classesFetch]), a class ([classDetailsFetch]; a class not
 * stored is Empty), the upcoming booked classes from a time ([classBookCall]), a class's
 * participants ([classBookFetch]) and the days with classes and with booked classes
 * ([classCancelFetch], [waitingListFetch]). The model reads the classes' details and gives them
 * their bookings itself. Its output is the classes part of the app model, whose classes list keeps
 * what the classes filter's favourites switches let through ([favouritesOnly]); its commands are
 * the effects.
 */
fun classBookingsModel(
    eventS: Flowable<out AppEvent>,
    dataRepo: DataRepo,
    moduleS: Flowable<*>,
    tokenS: Flowable<OptionalValue<String>>,
    selectedTabS: Flowable<*>,
    nowS: Flowable<LocalDateTime>,
    homeCompanyS: Flowable<*>,
    selectedMembershipS: Observable<*>,
    classesFetch: (ClassesFilter) -> Flowable<List<FullClassesDetailsWithBookings>>,
    classDetailsFetch: (Long) -> Flowable<List<FullClassesDetailsWithBookings>>,
    classBookCall: (Instant) -> Flowable<List<FullClassesDetailsWithBookings>>,
    classBookFetch: (Long) -> Flowable<List<DbClassesParticipant>>,
    classBookingsS: Flowable<*>,
    classCancelFetch: (DaysFilter) -> Flowable<Set<LocalDate>>,
    waitingListFetch: (DaysFilter) -> Flowable<Set<LocalDate>>,
    selectedCompanyS: Flowable<*>,
    featureSettingS: Flowable<*>,
    scheduler: Scheduler,
    favouriteSettingsS: Flowable<*>,
    favouriteClubS: Flowable<*>,
    favouriteTrainersS: Flowable<*>,
    favouriteClassesS: Flowable<*>,
): ModelOutput<ClassesAppOutput> {
    val zone = ZoneId.systemDefault()
    // The upcoming classes are read from a time only: the company the model hands along is not
    // needed.
    val upcomingFetch: ApiInvoker = { from, _ ->
        classBookCall(from as Instant).map { classes -> classes.map { it.details } }.loaded()
    }
    val model = ClassesStates.buildClassesState(
        rx3(eventS),
        dataRepo,
        rx3(moduleS),
        rx3(tokenS),
        rx3(selectedTabS),
        rx3(nowS.map { it.atZone(zone).toInstant() }),
        rx3(homeCompanyS.map { OptionalValue(it as? Long) }),
        rx3(selectedMembershipS.toFlowable(BackpressureStrategy.LATEST)),
        { filter -> classesFetch(filter as ClassesFilter).map { classes -> classes.map { it.details } }.loaded() },
        { id ->
            classDetailsFetch(id as Long)
                .map<Any> { classes -> classes.firstOrNull()?.let { FetchDataResult.Success(it.details) } ?: EmptyResult }
                .toObservable()
        },
        upcomingFetch,
        { id -> classBookFetch(id as Long).loaded() },
        rx3(classBookingsS.map { FetchDataResult.Success(it) }),
        { filter -> classCancelFetch(filter as DaysFilter).loaded() },
        { filter -> waitingListFetch(filter as DaysFilter).loaded() },
        rx3(selectedCompanyS),
        rx3(featureSettingS),
        io.reactivex.rxjava3.schedulers.Schedulers.from { runnable -> scheduler.scheduleDirect(runnable) }
    )
    @Suppress("UNCHECKED_CAST")
    val classesS = Observable.combineLatest(
        model.output.classesS as Observable<Any>,
        favouritesOnly(favouriteSettingsS, favouriteClubS, favouriteTrainersS, favouriteClassesS).toObservable(),
        BiFunction { classes: Any, keep: (FullClassesDetailsWithBookings) -> Boolean -> (classes as List<*>).filter { keep(it as FullClassesDetailsWithBookings) } }
    )
    return ModelOutput(model.output.copy(classesS = classesS), model.commandS.toFlowable(BackpressureStrategy.BUFFER))
}

/**
 * The classes filter's favourites switches as a test of a class: with "favourite clubs / instructors
 * / classes only" switched on in the stored favourites settings, only the classes at a favourite club,
 * with a favourite trainer and of a favourite class type pass. They apply to the classes list the
 * model gives (the classes it keeps of its reads), so that a switch takes classes out of it too.
 */
private fun favouritesOnly(
    settingsS: Flowable<*>,
    clubsS: Flowable<*>,
    trainersS: Flowable<*>,
    typesS: Flowable<*>,
): Flowable<(FullClassesDetailsWithBookings) -> Boolean> = Flowable.combineLatest(
    settingsS,
    clubsS.map { rows -> (rows as List<*>).map { (it as DbFavouriteClub).clubId }.toSet() },
    trainersS.map { rows -> (rows as List<*>).map { (it as DbFavouriteTrainer).trainerId }.toSet() },
    typesS.map { rows -> (rows as List<*>).map { (it as DbFavouriteClassType).classTypeId }.toSet() },
    Function4 { settings: Any, clubs: Set<Long>, trainers: Set<Long>, types: Set<Long> ->
        settings as DbFavouritesSettings
        val keep = { item: FullClassesDetailsWithBookings ->
            (!settings.isFavouriteClubsEnabled || item.details.clubId in clubs) &&
                (!settings.isFavouriteTrainersEnabled || item.details.trainerId in trainers) &&
                (!settings.isFavouriteClassesEnabled || item.details.classesTypeId in types)
        }
        keep
    }
)

/** A stream of the app model as the RxJava 3 stream the classes model takes. */
@Suppress("UNCHECKED_CAST")
private fun <T : Any> rx3(source: Publisher<out T>): io.reactivex.rxjava3.core.Observable<T> =
    io.reactivex.rxjava3.core.Observable.fromPublisher(source as Publisher<T>)
