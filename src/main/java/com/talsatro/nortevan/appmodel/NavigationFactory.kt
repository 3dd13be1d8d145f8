package com.talsatro.nortevan.appmodel

import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.util.LifecycleCallbackType
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function4
import output.ClassRemindersAppOutput
import app.output.ClassRemindersOutput
import app.output.DataRepoProvider
import output.DbWriteErrorPolicy
import com.talsatro.nortevan.appresult.FetchDataResult.Failure
import result.RequestFailure
import com.talsatro.nortevan.appresult.FetchDataResult.Success
import app.navigation.cacheSubscribe
import app.navigation.cacheSubscribeBuffered
import app.navigation.OptionalValue
import app.output.EventMapper3
import rxutil.mapToEvent
import io.reactivex.rxkotlin.withLatestFrom
import java.util.concurrent.TimeUnit

fun createHomeEffects(
    eventS: PublishRelay<AppEvent>,
    bookingS: Observable<*>,
    notificationsSettingsS: Observable<*>,
    dbWriteErrorPolicy: DbWriteErrorPolicy,
    familyMembersS: Observable<*>,
    dataRepoProvider: ei.a_2<Any?>,
    scheduler: Scheduler
): ClassRemindersOutput {
    val showAlarmSettingsS = eventS
        .ofType(AppEvent.User.ShowAlarmSettings::class.java)
        .map { Screen.SETTINGS_CLASS_REMINDER }
        .cacheSubscribe()

    // Repeated settings with the same reminder period emit nothing here, so they do not trigger
    // another reminders write.
    val classRemindersEnabledS = notificationsSettingsS
        .map(EventMapper3(7))
        .distinctUntilChanged()
        .cacheSubscribeBuffered()

    val type = LifecycleCallbackType.CREATE
    val homeCreatedS = eventS.screenLifecycleS(Screen.HOME, type).cacheSubscribeBuffered()
    // Creating either the home or the reminder settings screen fetches upcoming classes. A newer
    // create replaces a fetch still running.
    val screenCreatedS = Observable.merge(
        eventS.screenLifecycleS(Screen.SETTINGS_CLASS_REMINDER, type).cacheSubscribeBuffered(),
        homeCreatedS
    )
    val upcomingClassesS = screenCreatedS
        .switchMapSingle { dataRepoProvider.fetchUpcomingClasses() }
        .cacheSubscribeBuffered()

    val bookingsS = bookingS
        .map { it.bookings }
        .distinctUntilChanged()
        .cacheSubscribeBuffered()

    // Passes only while a reminder period is set, as the stored period.
    val remindersEnabledEventS = classRemindersEnabledS
        .filter { (it as OptionalValue<*>).isPresent() }
        .map { (it as OptionalValue<*>).get()!! }
        .filter(EventMapper3(10)).map(EventMapper3(8))
        .cacheSubscribeBuffered()

    // bookings are written again whenever they change or the reminders setting changes
    val remindersToWriteS = Observable.merge(bookingsS.filter { it.isNotEmpty() }, classRemindersEnabledS)
        .withLatestFrom(bookingsS)
        .map { (_, bookings) -> bookings }
        .filter { it.isNotEmpty() }
    // flatMap runs writes concurrently, so results can arrive out of order.
    val writeResultS = remindersToWriteS
        .flatMap { dbWriteErrorPolicy.saveReminders(it) }
        .cacheSubscribeBuffered()

    // Identical saved values in a row are passed only once.
    val savedRemindersS = writeResultS
        .ofType(Success::class.java)
        .map { it.value ?: Unit }
        .distinctUntilChanged()
        .cacheSubscribeBuffered()

    val remindersChangedS = Observable.merge(classRemindersEnabledS, bookingS, savedRemindersS, familyMembersS)
        .map { }
        .cacheSubscribe()

    // combineLatest emits only after all four sources have emitted once, so reminders must have
    // been enabled and saved at least once. A 500 ms burst yields only its last combination, sent
    // as a reminder (AddReminder) for each booked class.
    val scheduledRemindersS = Observable.combineLatest(
        bookingsS,
        savedRemindersS,
        remindersEnabledEventS,
        familyMembersS,
        Function4 { bookings, reminders, period, familyMembers -> remindersOf(bookings, reminders, period, familyMembers) }
    )
        .debounce(500L, TimeUnit.MILLISECONDS, scheduler)
        .flatMapIterable { it }
        .map(EventMapper3(6))
        .cacheSubscribe()

    // Only RequestFailure is reported; other failure types are dropped.
    val failureS = writeResultS.ofType(RequestFailure::class.java).cast(Failure::class.java)
    val navigationS = Observable.merge(remindersChangedS, scheduledRemindersS, showAlarmSettingsS)

    return ClassRemindersOutput(ClassRemindersAppOutput(failureS, upcomingClassesS), navigationS)
}
