package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import app.output.ClassesAppOutput
import com.talsatro.nortevan.appmodel.navigation.Module
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.ClassBookingInfo
import com.talsatro.nortevan.data.ClassesFilter
import com.talsatro.nortevan.data.DaysFilter
import com.talsatro.nortevan.data.DbClassBooking
import com.talsatro.nortevan.data.DbClassesParticipant
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.talsatro.nortevan.data.repo.ClassBookingData
import com.talsatro.nortevan.data.repo.ClassWithRelationIds
import com.talsatro.nortevan.data.repo.DataRepo
import com.talsatro.nortevan.util.LifecycleCallbackType
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import result.Dialog
import state.ModelOutput
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

/** How far ahead the calendar marks the days with classes. */
private const val MARKED_DAYS = 60L

/**
 * The classes and the member's class bookings. The classes list shows the classes of the chosen
 * day (LoadClassesForDate, today at first) in the chosen clubs (SelectClubIdList, ChooseClubClasses;
 * all clubs at first) from the database ([classesFetch]); the calendar marks the days with classes
 * ([classCancelFetch]: db::daysWithClassesS) and with booked classes ([waitingListFetch]:
 * db::daysWithBookedClassesS). Choosing a class shows it ([classDetailsFetch]) and its participants
 * ([classBookFetch]). Book and CancelBooking send the booking with the session token; after each
 * answer, on Refresh, on opening the classes module or tab and when the membership changes, the
 * bookings are fetched again. [classBookingsS] gives the stored bookings, [classBookCall]
 * (db::upcomingClassesDetailsS) the upcoming booked classes as of [nowS]. The family members
 * ([selectedCompanyS]) tell which bookings are the family's; [featureSettingS] is not read here.
 *
 * The effects are the booking answers, the failures and the Instagram profiles to open.
 */
fun classBookingsModel(
    eventS: Flowable<out AppEvent>,
    dataRepo: DataRepo,
    moduleS: Flowable<*>,
    tokenS: Flowable<OptionalValue<String>>,
    selectedTabS: Flowable<*>,
    nowS: Flowable<LocalDateTime>,
    homeCompanyS: Flowable<*>,
    selectedRemoteAccountS: Observable<*>,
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
): ModelOutput<ClassesAppOutput> {
    val zone = ZoneId.systemDefault()
    val companyIdS = ClassesSupport.ids(homeCompanyS)
    val accountIdS = ClassesSupport.ids(selectedRemoteAccountS.toFlowable(BackpressureStrategy.LATEST))
    val loggedOutS = tokenS.filter { !it.isPresent() }.map { Unit }

    // The filter: the chosen day and clubs, and the class type ChooseClubClasses asked for.
    val todayS = nowS.map { it.toLocalDate() }.take(1)
    val dayS = Flowable.merge(todayS, eventS.ofType(AppEvent.User.Classes.LoadClassesForDate::class.java).map { it.date })
        .distinctUntilChanged()
    val clubsChoiceS = Flowable.merge(
        eventS.ofType(AppEvent.User.SelectClubIdList::class.java)
            .map { ClubsChoice(it.clubIds.takeIf { ids -> ids.isNotEmpty() }, null) },
        eventS.ofType(AppEvent.User.Classes.ChooseClubClasses::class.java).map { ClubsChoice(listOf(it.club), it.tag) },
        loggedOutS.map { ClubsChoice(null, null) }
    ).startWith(ClubsChoice(null, null)) // kept from the start: a choice made before the screen subscribes
        .toObservable().replay(1).autoConnect(0).toFlowable(BackpressureStrategy.LATEST)
    val choiceS = Flowable.combineLatest(dayS, clubsChoiceS, BiFunction { day: LocalDate, clubs: ClubsChoice ->
        clubs to ClassesFilter(
            selectedClubsIds = clubs.clubIds,
            from = day.atStartOfDay(zone).toInstant(),
            to = day.plusDays(1).atStartOfDay(zone).toInstant(),
        )
    }).distinctUntilChanged().replay(1).refCount()
    val currentFilterS = choiceS.map { it.second }.startWith(ClassesFilter()).distinctUntilChanged().replay(1).refCount()
    val classesS = choiceS.switchMap { (clubs, filter) ->
        classesFetch(filter).map { classes ->
            clubs.classTypeId?.let { type -> classes.filter { it.details.classesTypeId == type } } ?: classes
        }
    }.startWith(emptyList<FullClassesDetailsWithBookings>()).replay(1).refCount()

    // The calendar: days with classes of the chosen clubs and days with booked classes, from today.
    val daysFilterS = Flowable.combineLatest(todayS, clubsChoiceS, BiFunction { today: LocalDate, clubs: ClubsChoice ->
        DaysFilter(today.atStartOfDay(zone).toInstant(), today.plusDays(MARKED_DAYS).atStartOfDay(zone).toInstant(), clubs.clubIds)
    }).distinctUntilChanged().replay(1).refCount()
    val daysWithClassesS = daysFilterS.switchMap { classCancelFetch(it) }.startWith(emptySet<LocalDate>()).replay(1).refCount()
    val daysWithBookedClassesS = daysFilterS.switchMap { waitingListFetch(it.copy(clubsIds = null)) }
        .startWith(emptySet<LocalDate>()).replay(1).refCount()

    // The chosen class and its participants.
    val chosenClassS = Flowable.merge(
        listOf(
            eventS.ofType(AppEvent.User.Classes.ChooseClassesDetails::class.java).map { it.classes },
            eventS.ofType(AppEvent.User.Classes.ChooseClassesDetailsForBooking::class.java).map { it.classes },
            eventS.ofType(AppEvent.User.Classes.ChooseClassesForSignup::class.java).map { it.classesId },
            eventS.ofType(AppEvent.User.Classes.ChooseClassesOfTypeDetails::class.java).map { it.classes },
        )
    ).map { OptionalValue(it) }
        .mergeWith(loggedOutS.map { OptionalValue<Long>(null) })
        .distinctUntilChanged()
        .replay(1).refCount()
    val selectedClassS = chosenClassS.switchMap { chosen ->
        chosen.value?.let { id -> classDetailsFetch(id).map { OptionalValue(it.firstOrNull()) } }
            ?: Flowable.just(OptionalValue<FullClassesDetailsWithBookings>(null))
    }.startWith(OptionalValue<FullClassesDetailsWithBookings>(null)).replay(1).refCount()
    val participantsS = chosenClassS.switchMap { chosen ->
        chosen.value?.let(classBookFetch) ?: Flowable.just(emptyList())
    }.startWith(emptyList<DbClassesParticipant>()).replay(1).refCount()

    // Booking and cancelling.
    val bookS = eventS.ofType(AppEvent.User.Classes.Book::class.java).share()
    val cancelS = eventS.ofType(AppEvent.User.Classes.CancelBooking::class.java).share()
    val booking = dataRepo.bookClass(
        tokenS.toObservable(),
        ClassesSupport.payload(bookS.map { ClassWithRelationIds(it.classes, it.relationIds) }),
        bookS.toObservable()
    )
    val cancelling = dataRepo.cancelClassBooking(
        tokenS.toObservable(),
        ClassesSupport.payload(cancelS.map { ClassBookingData(it.bookingId, it.classes, it.relationIds) }),
        cancelS.toObservable()
    )
    val bookingResultS = Flowable.merge(
        booking.streamS.toFlowable(BackpressureStrategy.BUFFER),
        cancelling.streamS.toFlowable(BackpressureStrategy.BUFFER)
    ).share()
    val lastBookingResultS = bookingResultS.map { OptionalValue<FetchDataResult<ClassBookingInfo>>(it) }
        .mergeWith(loggedOutS.map { OptionalValue<FetchDataResult<ClassBookingInfo>>(null) })
        .startWith(OptionalValue<FetchDataResult<ClassBookingInfo>>(null))
        .replay(1).refCount()

    // The bookings are fetched again after each booking answer, on Refresh, when the classes
    // module or a tab is opened, when the classes screen opens and when the membership changes.
    val classesScreenS = eventS.ofType(AppEvent.System.Lifecycle::class.java)
        .filter { it.type == LifecycleCallbackType.CREATE && (it.screen == Screen.CLASSES || it.screen == Screen.CLASSES_OF_TYPE) }
    val bookingsTriggerS = Flowable.merge(
        listOf(
            bookingResultS.ofType(FetchDataResult.Success::class.java),
            eventS.ofType(AppEvent.User.Refresh::class.java),
            moduleS.filter { it == Module.CLASSES },
            selectedTabS,
            classesScreenS,
            Flowable.combineLatest(companyIdS, accountIdS, BiFunction { company: OptionalValue<Long>, account: OptionalValue<Long> -> company to account })
                .filter { it.first.isPresent() },
        )
    ).map { Unit }
    val bookingsFetch = dataRepo.fetchBookingsData(
        tokenS.toObservable(), companyIdS.toObservable(), accountIdS.toObservable(), bookingsTriggerS.toObservable()
    )
    val bookingsFetchResultS = bookingsFetch.streamS.toFlowable(BackpressureStrategy.BUFFER).share()

    // Busy from a Book or CancelBooking until its answer's bookings are fetched (or it failed).
    val bookingInProgressS = ClassesSupport.inProgress(
        Flowable.merge(bookS, cancelS),
        Flowable.merge(
            bookingResultS.ofType(FetchDataResult.Failure::class.java),
            bookingsFetchResultS,
        )
    )

    // The stored bookings: the live ones of the member and of the family members.
    val familyIdsS = selectedCompanyS.map { members -> ClassesSupport.familyIdsOf(members) }.startWith(emptySet<Long>())
    val bookingsS = Flowable.combineLatest(
        classBookingsS.map { ClassesSupport.listOf<DbClassBooking>(it) },
        familyIdsS,
        BiFunction { bookings: List<DbClassBooking>, family: Set<Long> ->
            bookings.filter { !it.isCanceled && (it.relationId == null || family.isEmpty() || it.relationId in family) }
        }
    ).distinctUntilChanged().replay(1).refCount()

    val upcomingClassesS = nowS.switchMap { now -> classBookCall(now.atZone(zone).toInstant()) }
        .startWith(emptyList<FullClassesDetailsWithBookings>())
        .replay(1).refCount()
    // The club of the member's next booked class, where the member checks in.
    val checkInBookingsS: Flowable<Any> = upcomingClassesS
        .map { classes -> OptionalValue(classes.firstOrNull { c -> c.bookings.any { it.relationId == null && !it.isStandby } }?.details?.clubId) }
        .filter { it.isPresent() }
        .map<Any> { it.get() }
        .distinctUntilChanged()

    val failureS = Flowable.merge(
        bookingResultS.ofType(FetchDataResult.Failure::class.java),
        bookingsFetchResultS.ofType(FetchDataResult.Failure::class.java)
    ).share()
    // A failed booking is shown by the booking dialog of the screen that booked (schedule, class
    // details, sign-up) in its own words, so no app-wide dialog repeats it with the raw code.
    val dialogsS: Flowable<Dialog> = Flowable.never()

    val state = ClassesAppOutput(
        bookingsS.toObservable(),
        bookingInProgressS.toObservable(),
        classesS.toObservable(),
        currentFilterS.toObservable(),
        daysWithBookedClassesS.toObservable(),
        daysWithClassesS.toObservable(),
        failureS.toObservable(),
        lastBookingResultS.toObservable(),
        selectedClassS.toObservable(),
        participantsS.toObservable(),
        upcomingClassesS.toObservable(),
        checkInBookingsS,
        dialogsS,
    )
    val effectS = Flowable.merge(
        bookingResultS,
        failureS,
        eventS.ofType(AppEvent.User.Classes.ShowInstagramProfile::class.java).map { it.link }
    )
    return ModelOutput(state, effectS)
}

/** The clubs the classes list shows (null: all) and the class type ChooseClubClasses chose. */
private data class ClubsChoice(val clubIds: List<Long>?, val classTypeId: Long?)
