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
import app.output.EventMapper3
import com.jakewharton.rxrelay3.PublishRelay
import output.DbWriteErrorPolicy
import com.talsatro.nortevan.data.DiscountedProductPrice
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.talsatro.nortevan.entitiesendpoint.requests.DiscountedProductPriceParams
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import state.ModelOutput
import java.time.Instant

/**
 * The reminders of the booked classes and the alarm permission: NavigationFactory's
 * createHomeEffects over the app model's streams. Its events are the app's events; the bookings,
 * the reminder settings ([torraVioSettingsS]) and the family members ([selectedCompanyS]) come as
 * RxJava 3 streams; its reminder writes save the booked classes from now on ([classesFetch]); its
 * provider is the exact-alarm permission check ([torraVioQuery]). Its state is the class reminders
 * part, its navigation (the reminders and the alarm-settings route) the effects.
 */
fun torraVioModel(
    eventS: Flowable<out AppEvent>,
    bookingsS: Observable<*>,
    torraVioSettingsS: Flowable<*>,
    classesFetch: (ClassesFilter) -> Flowable<List<FullClassesDetailsWithBookings>>,
    selectedCompanyS: Flowable<*>,
    torraVioQuery: () -> Single<Boolean>,
    scheduler: Scheduler,
): ModelOutput<ClassRemindersAppOutput> {
    val events = PublishRelay.create<AppEvent>().also { relay -> eventS.subscribe { relay.accept(it) } }
    val output = createHomeEffects(
        events, toRx3(bookingsS), toRx3(torraVioSettingsS.toObservable()), ReminderWrites(classesFetch),
        toRx3(selectedCompanyS.toObservable()), torraVioQuery,
        // The model's timing runs on the caller's scheduler.
        io.reactivex.rxjava3.schedulers.Schedulers.from { runnable -> scheduler.scheduleDirect(runnable) }
    )
    return ModelOutput(output.output as ClassRemindersAppOutput, models.toRx2(output.navigationS).toFlowable(BackpressureStrategy.BUFFER))
}

/**
 * The reminder writes of the class reminders model: the bookings' classes from now on, those with a
 * booking, as they are stored ([classesFetch]), once, as a Success; a failed read as a failure. It
 * marks no notification read.
 */
private class ReminderWrites(
    private val classesFetch: (ClassesFilter) -> Flowable<List<FullClassesDetailsWithBookings>>,
) : DbWriteErrorPolicy {

    override fun saveReminders(bookings: Any): io.reactivex.rxjava3.core.Observable<Any> =
        toRx3(
            classesFetch(ClassesFilter(from = Instant.now())).take(1)
                .map<FetchDataResult<Any>> { FetchDataResult.Success(EventMapper3(14)(it)!!) }
                .onErrorReturn { ClassesSupport.failure(it) }
                .toObservable()
        )

    override fun markAsRead(notification: Any): io.reactivex.rxjava3.core.Single<Any> =
        io.reactivex.rxjava3.core.Single.error(UnsupportedOperationException("The class reminders mark no notification read"))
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
