/*
 * Builds the classes state streams and the effects stream from user events, repository calls and
 * injected source streams. Booking and cancel requests go through the repository, and their
 * results, after firstEmission, retrigger the bookings fetch. Screen-creation and date events,
 * joined with chosen classes, overlapping sessions and stopS, form the filter stream that drives
 * class fetches. Successful fetch results are written into the defState subject. Failures from
 * nine streams are merged into errorsS and mapped into effects. Several combined streams stay
 * silent until stopS has emitted, because combineLatest waits for every source.
 */
package com.talsatro.nortevan.appmodel

import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.ClassesFilter
import com.talsatro.nortevan.data.repo.DataRepo
import com.talsatro.nortevan.util.LifecycleCallbackType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.subjects.BehaviorSubject
import lambdas.IndexedFunction
import app.output.ApiInvoker
import app.output.ClassesAppModelOutput
import models.ClassesAppModelStates
import app.output.DispatchFunction
import app.output.EventMapper3
import app.output.IndexedCombiner
import models.IndexedCombiner2
import app.output.MapperConstants
import app.output.StateMapper2
import app.output.SwitchFunction
import app.output.SwitchFunction2
import requests.Empty
import requests.Failure
import requests.Success
import app.navigation.OptionalValue
import rxutils.cacheSubscriptions
import rxutils.cacheSubscriptionsWithBuffer
import app.navigation.firstEmission
import app.navigation.materializeLatest
import rxutils.subscribeInto
import app.navigation.subscribeNext
import app.navigation.takeUntilOther

object ClassesStates {

    @JvmField
    val defaultFunction = IndexedFunction(1)

    /**
     * Each call creates its own defState, so outputs from separate calls share no classes cache.
     */
    @JvmStatic
    fun buildClassesState(
        events: Observable<AppEvent>,
        dataRepo: DataRepo,
        classesSourceS: Observable<*>,
        userTokenS: Observable<*>,
        overlappingSessionsS: Observable<*>,
        stopS: Observable<*>,
        companyS: Observable<*>,
        selectedRemoteAccountS: Observable<*>,
        bookingErrorPolicy: (Any) -> Any?,
        cancelErrorPolicy: (Any) -> Any?,
        schedulers: ApiInvoker,
        fetchErrorsPolicy: (Any) -> Any?,
        classBookingsS: Observable<*>,
        classesDetailsErrorPolicy: (Any) -> Any?,
        signUpErrorsPolicy: (Any) -> Any?,
        familyMembersS: Observable<*>,
        featureSettingS: Observable<*>,
        scheduler: Scheduler
    ): ClassesAppModelOutput {
        // Holds the classes fetched so far; fed by the filter and fetch streams below
        val defState = BehaviorSubject.createDefault(emptySet<Any?>())

        // Read twice below, once per mapper, to supply both request inputs of bookClass.
        val bookEventsS = events.ofType(AppEvent.User.Classes.Book::class.java)
        val bookingS = dataRepo.bookClass(
            userTokenS,
            bookEventsS
                .map(EventMapper3(19)),
            bookEventsS
                .map(EventMapper3(20))
        ).streamS
        // Shared by the cancel request, its mapped second argument and the bookingInProgressS
        // flag.
        val cancelBookingInputS = events.ofType(AppEvent.User.Classes.CancelBooking::class.java)
            .map(EventMapper3(27))
            .cacheSubscriptions()
        val cancelBookingS = dataRepo.cancelClassBooking(
            userTokenS,
            cancelBookingInputS,
            cancelBookingInputS
                .map(StateMapper2(6)))
            .streamS
        val selectedAccountS = selectedRemoteAccountS
            .map(StateMapper2(7))
            .cacheSubscriptionsWithBuffer()
        // Booking and cancel results both count as a booking change, and this same stream is also
        // exposed in the states output.
        val bookingChangedS = Observable.merge(
            bookingS,
            cancelBookingS
        )
            .firstEmission()
            .cacheSubscriptionsWithBuffer()
        // startWithItem(Unit) triggers one bookings fetch at once, before any booking or cancel
        // has produced a result.
        val fetchBookingsDataS = dataRepo.fetchBookingsData(
            userTokenS,
            companyS,
            selectedAccountS,
            bookingChangedS
                .map(EventMapper3(21))
                .startWithItem(Unit)
                .cacheSubscriptions()
        )
        // Emits on CREATE of either the CLASSES or the CLASSES_OF_TYPE screen, and observeOn moves
        // all downstream work onto the injected scheduler.
        val screenS =
            Observable.merge(
                FormValidation.screenLifecycleStream(
                    events,
                    Screen.CLASSES,
                    LifecycleCallbackType.CREATE
                ),
                FormValidation.screenLifecycleStream(
                    events,
                    Screen.CLASSES_OF_TYPE,
                    LifecycleCallbackType.CREATE
                )
            )
                .takeUntilOther(stopS)
                .map(StateMapper2(0))
                .observeOn(scheduler)
        // distinctUntilChanged keeps a repeated date or screen value from reaching the filter
        // streams again.
        val clubClassesDaysWithEventsS = Observable.merge(
            events.ofType(AppEvent.User.Classes.LoadClassesForDate::class.java)
                .map(StateMapper2(10)),
            screenS
        )
            .distinctUntilChanged()
            .cacheSubscriptionsWithBuffer()
        val chosenClubClassesEvents = events
            .ofType(AppEvent.User.Classes.ChooseClubClasses::class.java)
        // The classes source starts with OptionalValue(null), so the pair can emit once
        // overlappingSessionsS emits, and ChooseClubClasses events are merged in alongside.
        val chosenClubClassesS = Observable.merge(
            Observable.combineLatest(
                classesSourceS
                    .filter(StateMapper2(12))
                    .map(StateMapper2(13))
                    .startWithItem(OptionalValue(null)),
                overlappingSessionsS,
                BiFunction<Any, Any, Pair<Any, Any>> { clubClasses, overlappingSessions ->
                    clubClasses to overlappingSessions
                }
            ),
            chosenClubClassesEvents
                .map(StateMapper2(14))
        )
        // combineLatest with stopS keeps this silent until stopS has emitted at least once.
        val selectedDaysS = Observable.combineLatest(clubClassesDaysWithEventsS, stopS, IndexedCombiner(34))
            .cacheSubscriptionsWithBuffer()
        val stopStateS = stopS
            .map(StateMapper2(15))
            .cacheSubscriptionsWithBuffer()

        // Joins chosen classes with the day selection, and the inner withLatestFrom drops day
        // events that arrive before stopStateS has a value.
        val basicClubClassesWithOverlappingClassesS = Observable.combineLatest(
            chosenClubClassesS,
            Observable.combineLatest(
                selectedDaysS,
                clubClassesDaysWithEventsS
                    .withLatestFrom(stopStateS, IndexedCombiner2(11))
                    .cacheSubscriptionsWithBuffer(),
                IndexedCombiner(35)
            ),
            IndexedCombiner(36)
        )
        val basicClubClassesWithSelectedClubClassesS = basicClubClassesWithOverlappingClassesS
            .distinctUntilChanged()
            .cacheSubscriptionsWithBuffer()
        // This filter stream feeds the defState update below, the fetch in classesFetchS and
        // classesFilterS.
        val fetchedBasicClubClassesWithDatesSelectionInfo = basicClubClassesWithSelectedClubClassesS
            .distinctUntilChanged()
            .cacheSubscriptionsWithBuffer()

        // Compares each filter with the previous one before updating the cache
        fetchedBasicClubClassesWithDatesSelectionInfo
            .scan(Pair(ClassesFilter(), ClassesFilter()), IndexedCombiner2(12))
            .map(EventMapper3(15))
            .filter(EventMapper3(16))
            .map(EventMapper3(17))
            .subscribeInto(defState)
        // switchMap drops the fetch for an older filter once a newer one arrives, so only the
        // latest filter's result reaches defState.
        val classesFetchS = fetchedBasicClubClassesWithDatesSelectionInfo
            .switchMap(SwitchFunction2(bookingErrorPolicy, 9))
            .cacheSubscriptionsWithBuffer()
        // Each successful fetch is combined with the current defState value, and the result is
        // pushed back into defState, so this path and the filter-change path above both write the
        // same subject.
        classesFetchS
            .ofType(Success::class.java)
            .map(EventMapper3(18))
            .cacheSubscriptionsWithBuffer()
            .withLatestFrom(defState, IndexedCombiner2(10))
            .subscribeNext(DispatchFunction(defState::onNext, 0))

        // A second read of the same event type, used only by clubClassesSelectionS.
        val chosenClubClassesEvents2 = events
            .ofType(AppEvent.User.Classes.ChooseClubClasses::class.java)
        // Like chosenClubClassesS, except that overlappingSessionsS is deduplicated first, so a
        // repeated sessions value does not re-emit the pair.
        val clubClassesWithSessionsS = Observable.combineLatest(
            classesSourceS
                .filter(StateMapper2(8))
                .map(StateMapper2(9))
                .startWithItem(OptionalValue(null)),
            overlappingSessionsS
                .distinctUntilChanged(),
            BiFunction<Any, Any, Pair<Any, Any>> { clubClasses, overlappingSessions ->
                clubClasses to overlappingSessions
            }
        )
        // Waits for stopS, and distinctUntilChanged keeps an identical selection from restarting
        // the details and sign-up fetches.
        val clubClassesSelectionS = Observable.combineLatest(
            Observable.merge(
                clubClassesWithSessionsS,
                chosenClubClassesEvents2
                    .map(StateMapper2(11))
            ),
            stopS,
            IndexedCombiner(37)
        )
            .distinctUntilChanged()
            .cacheSubscriptionsWithBuffer()
            .cacheSubscriptionsWithBuffer()
        // Both switchMaps cancel the previous request when the selection changes, and each applies
        // its own error policy.
        val classesDetailsS = clubClassesSelectionS
            .switchMap(SwitchFunction(14, classesDetailsErrorPolicy))
            .cacheSubscriptionsWithBuffer()
        val signUpS = clubClassesSelectionS
            .switchMap(SwitchFunction(15, signUpErrorsPolicy))
            .cacheSubscriptionsWithBuffer()
        // Refetches company data whenever stopS or companyS emits, and any request still running
        // is cancelled.
        val companyDataS = Observable.combineLatest(
            stopS,
            companyS,
            BiFunction<Any, Any, Pair<Any, Any>> { stop, company -> stop to company }
        )
            .switchMap(SwitchFunction(16, schedulers))
            .cacheSubscriptionsWithBuffer()
        val companyStateS = companyDataS
            .map(EventMapper3(22))
            .cacheSubscriptionsWithBuffer()

        val chosenDetailsS = events.ofType(AppEvent.User.Classes.ChooseClassesDetails::class.java)
            .map(EventMapper3(23))
        val chosenForSignupS = events.ofType(AppEvent.User.Classes.ChooseClassesForSignup::class.java)
            .map(EventMapper3(24))
        val chosenOfTypeDetailsS = events.ofType(AppEvent.User.Classes.ChooseClassesOfTypeDetails::class.java)
            .map(EventMapper3(25))
        val chosenDetailsForBookingS = events.ofType(AppEvent.User.Classes.ChooseClassesDetailsForBooking::class.java)
        // Only the booking-details event is mapped here, since the other three were mapped where
        // declared, and both fetches below share this cached stream.
        val chosenClassesS = Observable.merge(
            chosenForSignupS,
            chosenDetailsS,
            chosenDetailsForBookingS
                .map(EventMapper3(26)),
            chosenOfTypeDetailsS
        )
            .cacheSubscriptionsWithBuffer()
        val classDetailsFetchS = chosenClassesS
            .switchMap(SwitchFunction(17, cancelErrorPolicy))
            .cacheSubscriptionsWithBuffer()
        val classesSignupFetchS = chosenClassesS
            .switchMap(SwitchFunction(18, fetchErrorsPolicy))
            .cacheSubscriptionsWithBuffer()
        // classBookingsS is read twice, for successes in bookedClassesS and for failures in
        // errorsS.
        val classBookingsCachedS = classBookingsS
            .cacheSubscriptionsWithBuffer()
        val bookedClassesS = classBookingsCachedS
            .ofType(Success::class.java)
            .map(EventMapper3(28))
            .distinctUntilChanged()
            .cacheSubscriptionsWithBuffer()
        // Starts as false and emits only when the value flips. Book events, cancel inputs and
        // bookings-fetch results each feed it.
        val bookingInProgressS = Observable.merge(
            bookEventsS
                .map(EventMapper3(29)),
            cancelBookingInputS
                .map(StateMapper2(1)),
            fetchBookingsDataS.streamS
                .map(StateMapper2(2))
        )
            .startWithItem(false)
            .distinctUntilChanged()
            .cacheSubscriptionsWithBuffer()
        val instagramProfileS = events.ofType(AppEvent.User.Classes.ShowInstagramProfile::class.java)
            .map(StateMapper2(3))
        // Emits only after bookedClassesS, featureSettingS and familyMembersS have all emitted,
        // and until then classesCacheStateS, which combines with it, emits nothing.
        val familyMembersStateS = Observable.combineLatest(
            Observable.combineLatest(
                bookedClassesS,
                featureSettingS
                    .map(StateMapper2(4))
                    .cacheSubscriptionsWithBuffer(),
                IndexedCombiner(29)
            )
                .cacheSubscriptionsWithBuffer(),
            familyMembersS,
            IndexedCombiner(30)
        )
            .map(StateMapper2(5))
            .cacheSubscriptionsWithBuffer()
        // Failures from nine streams are merged here. classDetailsFetchS failures are not among
        // them, because they become classDetailsStateS values instead.
        val errorsS = Observable.mergeArray(
            bookingS.ofType(Failure::class.java),
            fetchBookingsDataS.streamS.ofType(Failure::class.java),
            classBookingsCachedS.ofType(Failure::class.java),
            classesFetchS.ofType(Failure::class.java),
            signUpS.ofType(Failure::class.java),
            classesDetailsS.ofType(Failure::class.java),
            classesSignupFetchS.ofType(Failure::class.java),
            companyDataS.ofType(Failure::class.java),
            cancelBookingS.ofType(Failure::class.java)
        )
            .cacheSubscriptions()
        // Effects are Instagram profile requests plus the errors after ERROR_MAPPER and
        // materializeLatest.
        val effectsS = Observable.merge(
            instagramProfileS,
            errorsS
                .map(MapperConstants.ERROR_MAPPER)
                .materializeLatest()
        )
        // defState is observed on the scheduler, so cache updates reach this state on that
        // scheduler.
        val classesCacheStateS = Observable.combineLatest(
            defState.observeOn(scheduler),
            familyMembersStateS,
            IndexedCombiner(31)
        )
            .cacheSubscriptionsWithBuffer()
        // Starts with a default ClassesFilter, so the state has a value before any selection is
        // made.
        val classesFilterS = fetchedBasicClubClassesWithDatesSelectionInfo
            .startWithItem(ClassesFilter())
            .cacheSubscriptionsWithBuffer()
        // Success and failure outcomes both become state values, and the stream starts with an
        // empty map.
        val signUpStateS = Observable.merge(
            signUpS
                .ofType(Success::class.java)
                .map(StateMapper2(16)),
            signUpS
                .ofType(Failure::class.java)
                .map(StateMapper2(21))
        )
            .distinctUntilChanged()
            .startWithItem(emptyMap<Any?, Any?>())
            .cacheSubscriptionsWithBuffer()
        val classesDetailsStateS = classesDetailsS
            .ofType(Success::class.java)
            .map(StateMapper2(22))
            .startWithItem(emptyMap<Any?, Any?>())
            .cacheSubscriptionsWithBuffer()
        // Success, Failure and Empty outcomes each map to a value. OptionalValue(null) is emitted
        // first, because combineLatest also waits for familyMembersStateS before it emits.
        val classDetailsStateS = Observable.combineLatest(
            Observable.merge(
                classDetailsFetchS
                    .ofType(Success::class.java)
                    .map(StateMapper2(23)),
                classDetailsFetchS
                    .ofType(Failure::class.java)
                    .map(StateMapper2(24)),
                classDetailsFetchS
                    .ofType(Empty::class.java)
                    .map(StateMapper2(17))
            ),
            familyMembersStateS,
            IndexedCombiner(32)
        )
            .startWithItem(OptionalValue(null))
            .cacheSubscriptionsWithBuffer()
        // Both outcomes pass through StateMapper2(20) after their own mapper, and the stream
        // starts with an empty list.
        val classesSignupStateS = Observable.merge(
            classesSignupFetchS
                .ofType(Success::class.java)
                .map(StateMapper2(18)),
            classesSignupFetchS
                .ofType(Failure::class.java)
                .map(StateMapper2(19))
        )
            .map(StateMapper2(20))
            .startWithItem(emptyList<Any?>())
            .cacheSubscriptionsWithBuffer()
        // startWithItem comes after the first cache, so the empty list precedes the combined
        // company and family-members values.
        val companyClassesStateS = Observable.combineLatest(companyStateS, familyMembersStateS, IndexedCombiner(33))
            .map(EventMapper3(14))
            .cacheSubscriptionsWithBuffer()
            .startWithItem(emptyList<Any?>())
            .cacheSubscriptionsWithBuffer()
        // Arguments are positional, so their order must match the ClassesAppModelStates
        // constructor.
        val states = ClassesAppModelStates(
            bookedClassesS,
            bookingInProgressS,
            classesCacheStateS,
            classesFilterS,
            signUpStateS,
            classesDetailsStateS,
            errorsS,
            bookingChangedS,
            classDetailsStateS,
            classesSignupStateS,
            companyClassesStateS
        )
        // Only effectsS goes through models.toRx2, while the states are passed as they are.
        return ClassesAppModelOutput(states, models.toRx2(effectsS))
    }
}
