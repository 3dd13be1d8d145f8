package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import app.output.ClassRemindersAppOutput
import app.output.DataExtrasOutput
import events.EventSubject
import app.output.OverlappingSessionsAppOutput
import app.booking.state.toRx3
import com.talsatro.nortevan.data.ClassesDetailsWithBookings
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.ClassesFilter
import com.talsatro.nortevan.data.DbClassBooking
import com.talsatro.nortevan.data.DbTorraVio
import com.talsatro.nortevan.data.DbTorraVioPeriod
import app.notifications.settings.ReminderSettingsLambda
import app.output.EventMapper3
import com.talsatro.nortevan.data.DbTorraVioDialogSettings
import com.talsatro.nortevan.data.DiscountedProductPrice
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.talsatro.nortevan.entitiesendpoint.requests.DiscountedProductPriceParams
import com.talsatro.nortevan.util.LifecycleCallbackType
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import result.Dialog
import state.ModelOutput
import java.time.Instant

/** What the reminder dialog says when a class was booked but reminders cannot be set. */
private const val ALARM_PERMISSION_MESSAGE =
    "Allow the app to set alarms and reminders, so that it can remind you of your booked classes."

/**
 * The reminders of the booked classes. Whether the app may set exact alarms is asked
 * ([torraVioQuery]) at start, each time the app comes back (RESUME) and after ShowAlarmSettings.
 * When a class is booked ([bookingsS] gains a booking) while that is not allowed, and the member
 * did not turn the dialog off ([torraVioSettingsS]), a dialog says so. The effects are the booked
 * classes to remind of, from now on ([classesFetch]): the member's and the family members'
 * ([selectedCompanyS]) live bookings, each time the bookings change, each as an AddReminder at the
 * period of the notification settings ([notificationsSettingsS]).
 */
fun torraVioModel(
    eventS: Flowable<out AppEvent>,
    bookingsS: Observable<*>,
    torraVioSettingsS: Flowable<*>,
    classesFetch: (ClassesFilter) -> Flowable<List<FullClassesDetailsWithBookings>>,
    selectedCompanyS: Flowable<*>,
    torraVioQuery: () -> Single<Boolean>,
    scheduler: Scheduler,
    notificationsSettingsS: Flowable<*> = Flowable.never<Any>(),
): ModelOutput<ClassRemindersAppOutput> {
    val askS = Flowable.merge(
        eventS.ofType(AppEvent.System.Lifecycle::class.java).filter { it.type == LifecycleCallbackType.RESUME },
        eventS.ofType(AppEvent.User.ShowAlarmSettings::class.java)
    ).map { Unit }.startWith(Unit)
    val answerS = askS.switchMapSingle {
        Single.defer { torraVioQuery() }
            .subscribeOn(scheduler)
            .map<FetchDataResult<Boolean>> { FetchDataResult.Success(it) }
            .onErrorReturn { ClassesSupport.failure(it) }
    }.share()
    val isGrantedS = answerS.ofType(FetchDataResult.Success::class.java)
        .map { it.value as Boolean }
        .distinctUntilChanged()
        .replay(1).refCount()
    val failureS = answerS.ofType(FetchDataResult.Failure::class.java).share()

    val bookingListS = bookingsS.toFlowable(BackpressureStrategy.LATEST)
        .map { ClassesSupport.listOf<DbClassBooking>(it).filter { booking -> !booking.isCanceled } }
        .replay(1).refCount()
    // A booking id not among the ones before: a class was just booked.
    val newBookingS = bookingListS.map { list -> list.map { it.id }.toSet() }
        .buffer(2, 1)
        .filter { it.size == 2 && !it[0].containsAll(it[1]) }
    val showDialogS = torraVioSettingsS.map { OptionalValue(showReminderDialogOf(it)) }
        .startWith(OptionalValue(true))
    val dialogsS: Flowable<Dialog> = newBookingS
        .withLatestFrom(
            Flowable.combineLatest(isGrantedS, showDialogS, BiFunction { granted: Boolean, show: OptionalValue<Boolean> -> !granted && show.value != false }),
            BiFunction { _: Any, ask: Boolean -> ask }
        )
        .filter { it }
        .map { Dialog(null, ALARM_PERMISSION_MESSAGE) }
        .share()

    val familyS = selectedCompanyS.map { ClassesSupport.familyIdsOf(it) }.startWith(emptySet<Long>())
    val remindedBookingsS = Flowable.combineLatest(bookingListS, familyS, BiFunction { bookings: List<DbClassBooking>, family: Set<Long> ->
        bookings.filter { it.relationId == null || it.relationId in family }
    }).distinctUntilChanged()
    val remindersS = remindedBookingsS.switchMap { bookings ->
        if (bookings.isEmpty()) {
            Flowable.just(emptyList())
        } else {
            classesFetch(ClassesFilter(from = Instant.now())).map { classes ->
                val booked = bookings.map { it.classesId }.toSet()
                classes.filter { it.details.id in booked }
            }
        }
    }.distinctUntilChanged()

    // Each booked class gets its reminder (AddReminder), at the period of the notification settings.
    val periodS = notificationsSettingsS.map { settings ->
        OptionalValue((ReminderSettingsLambda(16)(settings) as OptionalValue<*>).value?.let { EventMapper3(8)(it) as DbTorraVioPeriod })
    }
    val addReminderS = Flowable.combineLatest(remindersS, periodS, BiFunction { classes: List<FullClassesDetailsWithBookings>, period: OptionalValue<DbTorraVioPeriod> ->
        classes.map { (details, bookings) ->
            EventMapper3(6)(DbTorraVio(details.id, details.startDate.toString(), details.clubName, details.name, details.clubZone,
                period.value ?: DbTorraVioPeriod.NONE, bookings.any { it.isStandby }))
        }
    }).concatMapIterable { it }

    val state = ClassRemindersAppOutput(failureS.toObservable(), isGrantedS.toObservable(), dialogsS)
    return ModelOutput(state, Flowable.merge(addReminderS, failureS))
}

/** Whether the reminder dialog may show, from a settings item (the row, a list of it, an OptionalValue of it). */
private fun showReminderDialogOf(item: Any?): Boolean? = when (item) {
    is OptionalValue<*> -> showReminderDialogOf(item.value)
    is DbTorraVioDialogSettings -> item.showReminderDialog
    is Collection<*> -> item.firstNotNullOfOrNull { showReminderDialogOf(it) }
    is Boolean -> item
    else -> null
}

/**
 * The sessions that overlap the class or personal training just booked: ClassesEffects' model
 * (buildEffects) with the member's upcoming booked classes ([upcomingBookingsS]) as classes with
 * their bookings, and the booked personal trainings ([torreRexBookingsS]). No effects.
 */
fun upcomingBookingsModel(
    eventS: Flowable<out AppEvent>,
    upcomingBookingsS: Flowable<*>,
    torreRexBookingsS: Flowable<*>,
): ModelOutput<OverlappingSessionsAppOutput> {
    val classesS = upcomingBookingsS.map { classes ->
        (classes as List<*>).map { (it as FullClassesDetailsWithBookings).let { booked -> ClassesDetailsWithBookings(booked.details, booked.bookings) } }
    }
    @Suppress("UNCHECKED_CAST")
    val model = ClassesEffects.buildEffects(
        toRx3(eventS.toObservable()) as io.reactivex.rxjava3.core.Observable<AppEvent>,
        toRx3(classesS.toObservable()), toRx3(torreRexBookingsS.toObservable())
    )
    return ModelOutput(model.output, Flowable.never<Any>())
}

/**
 * The member's prices of the purchase club's products: ClubActivitiesStreams.create over the app
 * model's streams. Its state is the discounted prices part: the prices known for the selected
 * club, and whether some are being asked for.
 */
fun cartModel(
    eventS: Flowable<out AppEvent>,
    tokenS: Flowable<OptionalValue<String>>,
    purchaseClubS: Flowable<*>,
    productsS: Flowable<*>,
    cartFetch: (String, DiscountedProductPriceParams) -> Single<List<DiscountedProductPrice>>,
    scheduler: Scheduler,
): ModelOutput<DataExtrasOutput> {
    val events = EventSubject<AppEvent>().also { eventS.subscribe(it) }
    val output = ClubActivitiesStreams.create(
        events, tokenS.toObservable(), purchaseClubS.toObservable(), productsS.toObservable(), cartFetch, scheduler
    )
    val state = output.output
    return ModelOutput(DataExtrasOutput(state.clubCommandsS, state.counterStateS), output.commandS.toFlowable(BackpressureStrategy.BUFFER))
}
