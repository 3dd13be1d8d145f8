package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import app.output.ApiInvoker
import app.output.AppModelFlags
import app.output.PtAppOutput
import app.output.TrainersAppOutput
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.AvailableProduct
import com.talsatro.nortevan.data.DbFavouriteTrainer
import com.talsatro.nortevan.data.DbTorreRexType
import com.talsatro.nortevan.data.DbTrainerSkill
import com.talsatro.nortevan.data.EmptyResponse
import com.talsatro.nortevan.data.TorreRexSlot
import com.talsatro.nortevan.data.Trainer
import com.talsatro.nortevan.data.repo.DataRepo
import com.talsatro.nortevan.entitiesendpoint.requests.TrainerAvailabilityParams
import events.EventSubject
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.time.LocalDateTime
import result.BookingState
import result.FailedBookingState
import result.SucceededBookingState
import state.ModelOutput
import states.Loaded

/**
 * Booking personal trainings: buildPtTrainerDetails over the app model's streams, with the
 * trainers' club ([trainerClubS]) as its selected club and the ten-minute tick ([nowS]) as its
 * config. The booking and cancelling answers it passes on, the repository's results, reach the
 * screens as the outcome each was ([BookingState]); a failed cancellation names the booking that
 * was to be cancelled.
 */
@Suppress("UNCHECKED_CAST")
fun paymentsModel(
    eventS: Flowable<out AppEvent>,
    dataRepo: DataRepo,
    tokenS: Flowable<OptionalValue<String>>,
    trainerClubS: Flowable<*>,
    paymentsSummaryFetch: (String, TrainerAvailabilityParams) -> Single<List<TorreRexSlot>>,
    paymentsDetailsFetch: (String, TrainerAvailabilityParams) -> Single<List<TorreRexSlot>>,
    paymentsFetch: (Long) -> Flowable<List<DbTorreRexType>>,
    trainerDetailsFetch: (Long) -> Flowable<List<Trainer>>,
    paymentMethodsFetch: (Long) -> Flowable<List<AvailableProduct>>,
    nowS: Flowable<LocalDateTime>,
    scheduler: Scheduler,
): ModelOutput<PtAppOutput> {
    val events = EventSubject<AppEvent>().also { eventS.subscribe(it) }
    val output = buildPtTrainerDetails(
        events, dataRepo, tokenS.toObservable(), trainerClubS.toObservable(),
        paymentsSummaryFetch as (Any?, Any?) -> Any?, paymentsDetailsFetch as (Any?, Any?) -> Any?,
        query(paymentsFetch), query(trainerDetailsFetch), query(paymentMethodsFetch), nowS.toObservable(), scheduler
    )
    val cancelledIdS = eventS.ofType(AppEvent.User.PersonalTrainings.CancelBooking::class.java).map { it.bookingId }
        .toObservable().replay(1).autoConnect(0)
    val pt = output.output
    val state = pt.copy(
        lastBookingResultS = pt.getLastBookingResultS().map { answer -> bookingStateOf(answer, null) },
        lastCancellingResultS = pt.getLastCancellingResultS()
            .withLatestFrom(cancelledIdS, BiFunction { answer: Any, bookingId: Long -> bookingStateOf(answer, bookingId) })
    )
    return ModelOutput(state, output.commandS.toFlowable(BackpressureStrategy.BUFFER))
}

/**
 * A booking or cancelling answer (an OptionalValue of the request's result) as the outcome the
 * screens read: the booking's id, or the failure for [requestedId].
 */
private fun bookingStateOf(answer: Any, requestedId: Long?): OptionalValue<BookingState<Long>> =
    OptionalValue(
        when (val result = (answer as OptionalValue<*>).value) {
            is FetchDataResult.Success<*> -> SucceededBookingState((result.value as Number).toLong())
            is FetchDataResult.Failure<*> -> FailedBookingState(requestedId, result.cause)
            else -> null
        }
    )

/**
 * The booked personal trainings: PersonalTrainingsModelFactory.create over the app model's
 * streams, with the home company ([homeCompanyS]) as the OptionalValue it reads and the stored
 * bookings ([torreRexBookingsS]) as a Loaded state.
 */
fun torreRexModel(
    eventS: Flowable<out AppEvent>,
    tokenS: Flowable<OptionalValue<String>>,
    homeCompanyS: Flowable<*>,
    selectedRemoteAccountS: Observable<*>,
    clubsListS: Flowable<*>,
    trainersS: Flowable<*>,
    dataRepo: DataRepo,
    torreRexBookingsS: Flowable<*>,
    ptBookingResultS: Flowable<*>,
    ptCancellingResultS: Flowable<*>,
): ModelOutput<AppModelFlags> {
    val events = EventSubject<AppEvent>().also { eventS.subscribe(it) }
    val output = PersonalTrainingsModelFactory.create(
        events, tokenS.toObservable(), homeCompanyS.map { OptionalValue(it) }.toObservable(), selectedRemoteAccountS,
        clubsListS.toObservable(), trainersS.toObservable(), dataRepo, torreRexBookingsS.map { Loaded(it) }.toObservable(),
        ptBookingResultS.toObservable(), ptCancellingResultS.toObservable()
    )
    return ModelOutput(output.output as AppModelFlags, output.commandS.toFlowable(BackpressureStrategy.BUFFER))
}

/**
 * The trainers: TrainersStreams.createTrainersState over the app model's streams. Its database
 * queries are the fetches, each answering an Observable; the favourites it reads are the stored
 * favourite trainers ([favouriteTrainersS]) among the home company's trainers ([homeCompanyS],
 * [trainerScheduleFetch]), as a query result.
 */
@Suppress("UNCHECKED_CAST")
fun trainersModel(
    dataRepo: DataRepo,
    userEventS: Flowable<out AppEvent>,
    tokenS: Flowable<OptionalValue<String>>,
    homeCompanyS: Flowable<*>,
    trainerClubS: Flowable<*>,
    selectedRemoteAccountS: Observable<*>,
    trainersFetch: (Long) -> Flowable<List<Trainer>>,
    favouriteTrainersS: Flowable<*>,
    trainerDetailsFetch: (Long) -> Flowable<List<Trainer>>,
    trainerScheduleFetch: (Long) -> Flowable<List<Trainer>>,
    trainerBookFetch: (Long) -> Flowable<List<DbTrainerSkill>>,
    trainersCall: (String, Long) -> Single<EmptyResponse>,
    trainerDetailsCall: (String, Long) -> Single<EmptyResponse>,
    scheduler: Scheduler,
): ModelOutput<TrainersAppOutput> {
    val favouritesS = Flowable.combineLatest(
        favouriteTrainersS.map { rows -> (rows as List<*>).filterIsInstance<DbFavouriteTrainer>().map { it.trainerId }.toSet() },
        homeCompanyS.switchMap { company -> (company as? Number)?.let { trainerScheduleFetch(it.toLong()) } ?: Flowable.just(emptyList()) },
        BiFunction { ids: Set<Long>, trainers: List<Trainer> -> FetchDataResult.Success(trainers.filter { it.id in ids }) }
    )
    val output = TrainersStreams.createTrainersState(
        dataRepo, userEventS.toObservable(), tokenS.toObservable(), homeCompanyS.toObservable(), trainerClubS.toObservable(),
        selectedRemoteAccountS, query(trainersFetch), favouritesS.toObservable(), query(trainerDetailsFetch),
        query(trainerScheduleFetch), query(trainerBookFetch), trainersCall as ApiInvoker, trainerDetailsCall as ApiInvoker, scheduler
    )
    return ModelOutput(output.output, output.commandS.toFlowable(BackpressureStrategy.BUFFER))
}

/** A database query keyed on an id as the first commit's models call it: the rows as an Observable. */
private fun query(fetch: (Long) -> Flowable<*>): (Any) -> Any? = { id -> fetch((id as Number).toLong()).toObservable() }
