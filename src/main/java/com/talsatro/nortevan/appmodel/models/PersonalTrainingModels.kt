package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import app.output.ApiInvoker
import app.output.AppModelFlags
import app.output.PtAppOutput
import app.output.TrainersAppOutput
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.AvailableProduct
import com.talsatro.nortevan.data.BookedTorreRex
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.DbFavouriteTrainer
import com.talsatro.nortevan.data.DbTorreRexType
import com.talsatro.nortevan.data.DbTrainerSkill
import com.talsatro.nortevan.data.EmptyResponse
import com.talsatro.nortevan.data.TorreRexSlot
import com.talsatro.nortevan.data.Trainer
import com.talsatro.nortevan.data.repo.DataRepo
import com.talsatro.nortevan.entitiesendpoint.requests.BookTorreRexParams
import com.talsatro.nortevan.entitiesendpoint.requests.CancelTorreRexParams
import com.talsatro.nortevan.entitiesendpoint.requests.TrainerAvailabilityParams
import com.talsatro.nortevan.pt.trainer.availability.toLocalDate
import com.talsatro.nortevan.util.LifecycleCallbackType
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import result.BookingState
import result.FailedBookingState
import result.SucceededBookingState
import state.ModelOutput
import java.time.LocalDate
import java.time.LocalDateTime

/** How many days ahead a trainer's availability is listed. */
private const val AVAILABILITY_DAYS = 30L

/**
 * Booking personal trainings in the trainer's club ([trainerClubS]). PtChooseTrainerDetails
 * chooses a trainer of that club ([trainerDetailsFetch] lists them): [paymentsSummaryFetch] then
 * lists the trainer's free slots from today on (trainerAvailabilityS), and LoadTrainingsForDate
 * the slots of that day the member can book with [paymentsDetailsFetch], kept to the club's
 * training types ([paymentsFetch]) and products ([paymentMethodsFetch]). SelectSlot picks the
 * slots of one start time. Book and CancelBooking go through the repository; their outcomes
 * ([BookingState]) and progress are part of the state, and each success asks for the member's
 * products again. The effects are the failures.
 */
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
    val clubIdS = FeatureRequests.latest(
        trainerClubS.map { OptionalValue(FeatureRequests.idOf(it)) }.distinctUntilChanged()
    )
    val clubTrainerIdsS = clubIdS.switchMap { club ->
        club.value?.let { id -> trainerDetailsFetch(id).map { trainers -> trainers.map { it.id }.toSet() } }
            ?: Flowable.just(emptySet())
    }
    // The training types are stored per company: the club's company, as its products name it (the club stream holds only the id).
    val typesS = FeatureRequests.latest(clubIdS.switchMap { club ->
        club.value?.let { id -> paymentMethodsFetch(id).map { products -> OptionalValue(products.firstOrNull()?.companyId) } } ?: Flowable.just(OptionalValue<Long>(null))
    }.distinctUntilChanged().switchMap { company ->
        company.value?.let(paymentsFetch) ?: Flowable.just(emptyList())
    }.startWith(emptyList<DbTorreRexType>()))
    val productIdsS = clubIdS.switchMap { club ->
        club.value?.let { id -> paymentMethodsFetch(id).map { products -> products.map { it.id }.toSet() } }
            ?: Flowable.just(emptySet())
    }.startWith(emptySet<Long>())

    // The chosen trainer, while the club has them.
    val trainerIdS = FeatureRequests.latest(
        Flowable.combineLatest(
            eventS.ofType(AppEvent.User.Trainers.PtChooseTrainerDetails::class.java).map { it.trainer },
            clubTrainerIdsS,
            BiFunction { trainerId: Long, clubTrainers: Set<Long> -> OptionalValue(trainerId.takeIf { it in clubTrainers }) }
        ).distinctUntilChanged()
    )
    val todayS = nowS.map { it.toLocalDate() }.distinctUntilChanged()
    val refreshTrainerS = eventS.ofType(AppEvent.User.PersonalTrainings.RefreshTrainer::class.java).map { Unit }
    // A booking or cancellation that succeeded changes the free slots: they are asked for again (set below, from the results).
    val slotsChangedS = io.reactivex.processors.PublishProcessor.create<Unit>()

    val availabilityRequestS = Flowable.combineLatest(
        Flowable.combineLatest(clubIdS, trainerIdS, BiFunction { club: OptionalValue<Long>, trainer: OptionalValue<Long> -> club to trainer }),
        todayS,
        Flowable.merge(refreshTrainerS, slotsChangedS).startWith(Unit),
        Function3 { (club, trainer): Pair<OptionalValue<Long>, OptionalValue<Long>>, today: LocalDate, _: Unit ->
            val clubId = club.value
            val trainerId = trainer.value
            OptionalValue(
                if (clubId == null || trainerId == null) null
                else TrainerAvailabilityParams(clubId, trainerId, today.toString(), today.plusDays(AVAILABILITY_DAYS).toString())
            )
        }
    ).filter { it.isPresent() }.map { it.get() }.share()
    val availabilityResultS = FeatureRequests.call(availabilityRequestS, tokenS, scheduler, paymentsSummaryFetch)
    val trainerAvailabilityS = Flowable.merge(
        trainerIdS.map { emptyList<TorreRexSlot>() },
        availabilityResultS.map { (it as? FetchDataResult.Success)?.value ?: emptyList() }
    ).startWith(emptyList<TorreRexSlot>()).toObservable().replay(1).autoConnect(0) // answered before the trainer page subscribes

    // The day's bookable slots; a booking or cancellation changes them, so they are asked for again.
    val bookS = eventS.ofType(AppEvent.User.PersonalTrainings.Book::class.java).share()
    val cancelS = eventS.ofType(AppEvent.User.PersonalTrainings.CancelBooking::class.java).share()
    // The day asked for, or the day of the slot chosen on the trainer page.
    val dateS = Flowable.merge(
        eventS.ofType(AppEvent.User.PersonalTrainings.LoadTrainingsForDate::class.java).map { it.date },
        eventS.ofType(AppEvent.User.PersonalTrainings.SelectSlot::class.java).map { it.startDateTime.toLocalDate() }
    )
    val slotsRequestS = Flowable.combineLatest(
        Flowable.combineLatest(clubIdS, trainerIdS, BiFunction { club: OptionalValue<Long>, trainer: OptionalValue<Long> -> club to trainer }),
        dateS,
        Flowable.merge(refreshTrainerS, slotsChangedS).startWith(Unit),
        Function3 { (club, trainer): Pair<OptionalValue<Long>, OptionalValue<Long>>, date: LocalDate, _: Unit ->
            val clubId = club.value
            val trainerId = trainer.value
            OptionalValue(
                if (clubId == null || trainerId == null) null
                else TrainerAvailabilityParams(clubId, trainerId, date.toString(), date.toString())
            )
        }
    ).filter { it.isPresent() }.map { it.get() }.share()
    val slotsResultS = FeatureRequests.call(slotsRequestS, tokenS, scheduler, paymentsDetailsFetch)
    val answeredSlotsS = Flowable.merge(
        trainerIdS.map { emptyList<TorreRexSlot>() },
        slotsResultS.map { (it as? FetchDataResult.Success)?.value ?: emptyList() }
    ).startWith(emptyList<TorreRexSlot>())
    val slotsS = FeatureRequests.latest(
        Flowable.combineLatest(
            answeredSlotsS,
            typesS,
            productIdsS,
            Function3 { slots: List<TorreRexSlot>, types: List<DbTorreRexType>, productIds: Set<Long> ->
                val typeIds = types.map { it.id }.toSet()
                slots.filter { it.torreRexTypeId in typeIds && it.productId in productIds }
            }
        )
    )
    val selectedStartS = eventS.ofType(AppEvent.User.PersonalTrainings.SelectSlot::class.java).map { it.startDateTime }
    val slotsOfStartTimeS = Flowable.combineLatest(
        slotsS,
        selectedStartS,
        BiFunction { slots: List<TorreRexSlot>, start: String -> slots.filter { it.startDateTime == start } }
    ).replay(1).autoConnect(0) // the choice is made on the trainer page, before the booking screen reads it

    // A booking uses the product of the slot it books, else the product of its training type.
    val bookingParamS = bookS.withLatestFrom(
        slotsS,
        typesS,
        Function3 { book: AppEvent.User.PersonalTrainings.Book, slots: List<TorreRexSlot>, types: List<DbTorreRexType> ->
            val productId = slots.firstOrNull {
                it.startDateTime == book.startDateTime && it.torreRexTypeId == book.torreRexTypeId && it.trainerId == book.trainerId
            }?.productId ?: types.firstOrNull { it.id == book.torreRexTypeId }?.productId
            OptionalValue(productId?.let {
                BookTorreRexParams(book.clubId, book.trainerId, book.torreRexTypeId, it, book.startDateTime)
            })
        }
    ).toObservable().replay(1).autoConnect()
    val booking = dataRepo.bookPt(
        tokenS.toObservable(),
        bookingParamS.filter { it.isPresent() }.map { it.get() },
        bookingParamS.filter { it.isPresent() }.map { Unit }
    )
    // A training type with no product cannot be booked.
    val unbookableS = bookingParamS.filter { !it.isPresent() }
        .map<BookingState<Long>> { FailedBookingState(null, IllegalStateException("No product books this training")) }
    val bookingResultS = Observable.merge(
        booking.streamS.map { it.toBookingState(null) },
        unbookableS
    ).replay(1).autoConnect()

    val cancelParamS = cancelS.map { CancelTorreRexParams(it.bookingId) }.toObservable().replay(1).autoConnect()
    val cancelling = dataRepo.cancelPtBooking(tokenS.toObservable(), cancelParamS, cancelParamS.map { Unit })
    val cancellingResultS = cancelling.streamS
        .withLatestFrom(cancelParamS, BiFunction { result: FetchDataResult<Long>, params: CancelTorreRexParams -> result.toBookingState(params.torreRexBookingId) })
        .replay(1).autoConnect()

    val loadingS = Flowable.combineLatest(
        FeatureRequests.inProgress(availabilityRequestS, availabilityResultS),
        FeatureRequests.inProgress(slotsRequestS, slotsResultS),
        BiFunction { availability: Boolean, slots: Boolean -> availability || slots }
    ).distinctUntilChanged()
    val refreshProductsS = Observable.merge(
        bookingResultS.ofType(SucceededBookingState::class.java),
        cancellingResultS.ofType(SucceededBookingState::class.java)
    ).map { Unit }.share()
    refreshProductsS.subscribe { slotsChangedS.onNext(Unit) }

    val state = PtAppOutput(
        trainerAvailabilityS,
        slotsS.toObservable(),
        slotsOfStartTimeS.toObservable(),
        bookingResultS,
        cancellingResultS,
        loadingS.toObservable(),
        booking.isLoadingS.startWith(false).distinctUntilChanged(),
        cancelling.isLoadingS.startWith(false).distinctUntilChanged(),
        refreshProductsS
    )
    val effectS = Flowable.merge(
        availabilityResultS.ofType(FetchDataResult.Failure::class.java),
        slotsResultS.ofType(FetchDataResult.Failure::class.java),
        booking.streamS.ofType(FetchDataResult.Failure::class.java).toFlowable(BackpressureStrategy.BUFFER),
        cancelling.streamS.ofType(FetchDataResult.Failure::class.java).toFlowable(BackpressureStrategy.BUFFER)
    )
    return ModelOutput(state, effectS)
}

/**
 * The booked personal trainings of the member's home company ([homeCompanyS]) and selected
 * membership, as stored ([torreRexBookingsS]), with their trainers ([trainersS]) and clubs
 * ([clubsListS]) filled in, earliest first. They are fetched on the trainings screens' start, on
 * RefreshTrainings and Refresh, when the company or membership changes and after each booking or
 * cancellation that succeeded ([ptBookingResultS], [ptCancellingResultS]). The effects are the
 * fetch's failures.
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
    val companyIdS = FeatureRequests.latest(homeCompanyS.map { OptionalValue(FeatureRequests.idOf(it)) }.distinctUntilChanged())
    val accountIdS = FeatureRequests.latest(selectedRemoteAccountS.toFlowable(BackpressureStrategy.LATEST).map { OptionalValue(FeatureRequests.idOf(it)) }.distinctUntilChanged())
    val screenStartS = eventS.ofType(AppEvent.System.Lifecycle::class.java)
        .filter { it.type == LifecycleCallbackType.START && (it.screen == Screen.PT_BOOKED_TRAININGS || it.screen == Screen.PT_TRAINERS) }
    val triggerS = Flowable.merge(
        listOf(
            screenStartS,
            eventS.ofType(AppEvent.User.PersonalTrainings.RefreshTrainings::class.java),
            eventS.ofType(AppEvent.User.Refresh::class.java),
            ptBookingResultS.ofType(SucceededBookingState::class.java),
            ptCancellingResultS.ofType(SucceededBookingState::class.java),
            companyIdS.filter { it.isPresent() },
            accountIdS.filter { it.isPresent() }
        )
    ).map { Unit }
    val fetch = dataRepo.fetchPersonalTrainings(
        tokenS.toObservable(), companyIdS.toObservable(), accountIdS.toObservable(), triggerS.toObservable()
    )
    val bookedS = Flowable.combineLatest(
        torreRexBookingsS.map { FeatureRequests.listOf<BookedTorreRex>(it) },
        trainersS.map { FeatureRequests.listOf<Trainer>(it) }.startWith(emptyList<Trainer>()),
        clubsListS.map { FeatureRequests.listOf<DbClub>(it) }.startWith(emptyList<DbClub>()),
        Function3 { bookings: List<BookedTorreRex>, trainers: List<Trainer>, clubs: List<DbClub> ->
            bookings.map { booking ->
                val trainer = trainers.firstOrNull { it.id == booking.trainerId }
                val club = clubs.firstOrNull { it.id == booking.clubId }
                booking.copy(
                    trainerName = trainer?.displayName ?: booking.trainerName,
                    trainerPhoto = trainer?.photoUrl ?: booking.trainerPhoto,
                    clubName = club?.name ?: booking.clubName,
                )
            }.sortedBy { it.startDateTime }
        }
    ).distinctUntilChanged().replay(1).refCount()
    val state = AppModelFlags(bookedS.toObservable(), fetch.isLoadingS.startWith(false).distinctUntilChanged())
    val effectS = fetch.streamS.ofType(FetchDataResult.Failure::class.java).toFlowable(BackpressureStrategy.BUFFER)
    return ModelOutput(state, effectS)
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

/** A booking request's answer as its outcome: the booking's id, or the failure for [requestedId]. */
private fun FetchDataResult<Long>.toBookingState(requestedId: Long?): BookingState<Long> = when (this) {
    is FetchDataResult.Success -> SucceededBookingState(value)
    is FetchDataResult.Failure -> FailedBookingState(requestedId, cause)
}
