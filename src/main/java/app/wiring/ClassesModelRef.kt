/*
 * Wires the classes screen as one RxJava graph. Screen events are split by type with ofType, and
 * each event type becomes either a state change or a navigation output, joined with state from
 * AppModelOutput through combineLatest. Date changes from three sources feed classesScheduleModel,
 * whose state drives the selection, loading and paging chains. Booking, waiting-list and trainer
 * events feed the booking state and bookingModel for personal-training slots. State streams end in
 * one combineLatest of three four-way groups, the output streams are merged into one, and the pair
 * is returned model first.
 */
package app.wiring

import app.output.AppModelOutput
import app.wiring.readers.g1.*
import booked.BookedCombiners
import booking.bookingModel
import classes.BookClass
import classes.BookPt
import classes.BookingLambdas
import classes.CancelBooking
import classes.ClassesLambdas
import classes.ClassesOperator
import classes.ClassesTransform
import classes.CloseFilters
import classes.EmptyClassesAction
import classes.JoinWaitingList
import classes.LeaveWaitingList
import classes.LoadMore
import classes.OpenClassDetails
import classes.OpenClub
import classes.OpenFilters
import classes.OpenMap
import classes.OpenSearch
import classes.OpenSettings
import classes.RefreshClasses
import classes.SelectDate
import classes.ShowCalendar
import classesschedule.ScheduleLoaded
import classesschedule.classesScheduleModel
import filtering.FilterCombiners
import io.reactivex.Observable
import mappers.MapperAdapter
import mappers.StreamMappers
import models.ModelCombiners
import reducers.ReducerLambdas
import results.ResultCombiners
import app.navigation.OptionalValue
import app.navigation.combineFour
import app.navigation.combineThree
import rx.combineWithLatest
import rx.delayUntil
import rx.filterPresent
import rx.gateBy
import rx.pairWithLatest
import rx.sampleLatest
import rx.shareEvents
import rx.shareReplay
import scheduling.ScheduleCombiners
import selection.SelectionCombiners
import selectors.SelectorFunction
import selectors.SelectorLambdas
import streams.latestValue
import transforms.TransformLambdas
import tuples.TupleCombiners

/**
 * Builds the classes screen model: returns the combined model stream and the merged stream of outputs.
 */
fun classesModelImpl(output: AppModelOutput, screenEvents: Observable<*>): Pair<Observable<*>, Observable<*>> {
    // Every event split below calls ofType on this one stream, so an event whose class matches
    // none of those calls produces nothing.
    val events = shareEvents(classesScreenEvents(screenEvents))
    // These locals only name input streams taken from output, so the graph below can refer to
    // them; nothing is combined until the operators that follow.
    val memberStatus = output.memberStatus
    val clubs = output.clubs
    val selectedClub = clubs.selectedClub
    val classes = output.classes
    val schedule = classes.schedule
    val selectedDate = classes.selectedDate
    val pt = output.pt
    val trainers = pt.trainers
    val classDetails = classes.details
    val profile = output.profile
    val account = output.account
    val session = account.session
    val user = account.user
    val isLoggedIn = account.isLoggedIn
    val filters = classes.filters
    val categories = classes.categories
    val items = classes.items
    val settings = output.settings
    val language = settings.language
    val favoriteIds = output.favorites.ids
    val clubsList = clubs.clubsList
    val notificationsEnabled = output.notificationSettings.enabled
    val ptBooking = output.ptBooking
    val ptSlots = ptBooking.slots
    val selectedPtSlot = ptBooking.selectedSlot
    val isLoadingBookedPtS = pt.isLoadingBookedPtS
    val waitingList = classes.waitingList
    val bookings = classes.bookings
    val products = output.payments.products
    val units = settings.units
    val onboardingState = output.onboarding.state
    val scheduler = nh.f_2.c
    val userChanges = latestValue(user)
    // combineLatest emits nothing until both the selected club and the user have emitted once,
    // then re-emits on a change to either; both are moved onto scheduler first so the combiner
    // runs there.
    val clubAndUser = Observable.combineLatest(selectedClub.observeOn(scheduler), userChanges.observeOn(scheduler), BookedCombiners(20))
    val identity = io.reactivex.internal.functions.Functions.identity<Any?>()
    val equalsCheck = io.reactivex.internal.functions.ObjectHelper.equalsPredicate<Any?>()
    // same value is not emitted twice in a row
    val distinctClubAndUser = shareReplay(clubAndUser.distinctUntilChanged())
    // The profile is mapped through this selector before it is combined, so scheduleWithProfile
    // reacts to the derived value and not to the raw profile object.
    val profileSelector = SelectorLambdas(4)
    val profileSelectorFunction = SelectorFunction(profileSelector, 9)
    val selectedProfile = profile.map(profileSelectorFunction)
    // A plain tuple combiner, reused for each two-way combineLatest below; the resulting pair
    // reaches the next combiner as a single argument.
    val pairing = io.reactivex.functions.BiFunction<Any?, Any?, Pair<Any?, Any?>> { a, b -> Pair(a, b) }
    // Nested combineLatest: schedule and club-and-user are paired first, then joined with the
    // selected profile, so nothing is emitted until all three have a value.
    val scheduleWithProfile = shareReplay(Observable.combineLatest(Observable.combineLatest(schedule, distinctClubAndUser, pairing), selectedProfile, FilterCombiners(21)))
    val refreshEvents = events.ofType(RefreshClasses::class.java)
    val refreshMapper = StreamMappers(10)
    val refreshFunction = MapperAdapter(29, refreshMapper)
    // startWith gives an initial refresh value, so classesRequests can emit before any
    // RefreshClasses event arrives; each later refresh re-emits it with the current values of its
    // other inputs.
    val refreshRequests = refreshEvents.map(refreshFunction).startWith(OptionalValue(null)).observeOn(scheduler)
    val profileFilterSelector = SelectorLambdas(5)
    val profileFilterFunction = SelectorFunction(profileFilterSelector, 10)
    // classesRequests waits on scheduleWithProfile, a second profile mapping, favorites, clubs
    // list, notification flag and the refresh value; a change to any one of them re-emits the
    // whole combination.
    val classesRequests = shareReplay(Observable.combineLatest(shareReplay(Observable.combineLatest(Observable.combineLatest(scheduleWithProfile, profile.map(profileFilterFunction), pairing), combineThree(favoriteIds, clubsList, notificationsEnabled),
            ScheduleCombiners(21)).L(scheduler)), refreshRequests, SelectionCombiners(20)))
    val unitsMapper = StreamMappers(29)
    val unitsFunction = ClassesOperator(unitsMapper, 11)
    // productsWithUnits emits only once both products and the mapped units have a value; the
    // filter open and close handlers below read it.
    val productsWithUnits = shareReplay(Observable.combineLatest(products, shareReplay(units.map(unitsFunction)), ResultCombiners(21)))
    val openFiltersEvents = shareEvents(events.ofType(OpenFilters::class.java))
    val closeFiltersEvents = shareEvents(events.ofType(CloseFilters::class.java))
    // Open and close events are merged so one mapping produces filtersNavigation, which is merged
    // into outputs; the same events are also handled on separate paths below.
    val filtersToggles = combineWithLatest(Observable.merge(openFiltersEvents, closeFiltersEvents), productsWithUnits, ClassesLambdas(10))
    val filtersToggleMapper = TransformLambdas(19)
    val filtersNavigation = filtersToggles.map(filtersToggleMapper)
    // Open and close are paired with products separately because their results diverge: both reach
    // filtersOutputs, but each also drives its own chain gated by classDetails.
    val openFiltersWithProducts = pairWithLatest(openFiltersEvents, productsWithUnits)
    val openFiltersMapper = ClassesLambdas(23)
    val openFiltersFunction = ClassesTransform(openFiltersMapper, 4)
    val openFiltersResults = shareEvents(openFiltersWithProducts.map(openFiltersFunction))
    val closeFiltersWithProducts = pairWithLatest(closeFiltersEvents, productsWithUnits)
    val closeFiltersMapper = StreamMappers(12)
    val closeFiltersFunction = MapperAdapter(21, closeFiltersMapper)
    val closeFiltersResults = shareEvents(closeFiltersWithProducts.map(closeFiltersFunction))
    val filtersResults = Observable.merge(openFiltersResults, closeFiltersResults)
    val filtersResultMapper = StreamMappers(17)
    val filtersResultFunction = MapperAdapter(24, filtersResultMapper)
    val filtersOutputs = shareEvents(filtersResults.map(filtersResultFunction))
    // The close result is gated by classDetails, then checked, mapped and turned into a date that
    // joins dateChanges.
    val closedFiltersDetails = gateBy(sampleLatest(delayUntil(closeFiltersResults, classDetails, scheduler), closeFiltersResults), classDetails)
    val closedFiltersCheck = StreamMappers(20)
    val closedFiltersCheckFunction = MapperAdapter(25, closedFiltersCheck)
    val closedFiltersMatching = closedFiltersDetails.filter(closedFiltersCheckFunction)
    val closedFiltersMapper = StreamMappers(21)
    val closedFiltersFunction = MapperAdapter(26, closedFiltersMapper)
    val closedFiltersMapped = closedFiltersMatching.map(closedFiltersFunction)
    val closedFiltersDateMapper = StreamMappers(23)
    val closedFiltersDateFunction = MapperAdapter(27, closedFiltersDateMapper)
    val closedFiltersDates = shareEvents(closedFiltersMapped.map(closedFiltersDateFunction))
    // The open path mirrors the close path up to the check, but its mapped result is shared and
    // joined with trainers instead of becoming a date directly.
    val openedFiltersDetails = gateBy(sampleLatest(delayUntil(openFiltersResults, classDetails, scheduler), openFiltersResults), classDetails)
    val openedFiltersCheck = StreamMappers(24)
    val openedFiltersCheckFunction = MapperAdapter(28, openedFiltersCheck)
    val openedFiltersMatching = openedFiltersDetails.filter(openedFiltersCheckFunction)
    val openedFiltersMapper = StreamMappers(25)
    val openedFiltersFunction = ClassesOperator(openedFiltersMapper, 0)
    val openedFiltersMapped = shareEvents(openedFiltersMatching.map(openedFiltersFunction))
    val trainersReducer = ReducerLambdas(12)
    // withLatestFrom emits only on open-filter results, taking the current trainers; a result that
    // arrives before trainers has emitted is dropped. Three consumers read it: trainersDates,
    // trainer selections and waiting-list joins.
    val openedFiltersWithTrainers = shareEvents(openedFiltersMapped.withLatestFrom(trainers, ClassesOperator(trainersReducer, 1)))
    val trainersCheck = StreamMappers(26)
    val trainersCheckFunction = ClassesOperator(trainersCheck, 3)
    val trainersMatching = openedFiltersWithTrainers.filter(trainersCheckFunction)
    val trainersMapper = StreamMappers(27)
    val trainersFunction = ClassesOperator(trainersMapper, 4)
    // These trainer dates are the third source merged into dateChanges.
    val trainersDates = trainersMatching.map(trainersFunction)
    val selectDateEvents = events.ofType(SelectDate::class.java)
    val selectDateMapper = StreamMappers(28)
    val selectDateFunction = ClassesOperator(selectDateMapper, 5)
    // Date changes come from three sources: SelectDate events, dates from closing filters and
    // trainer dates. The result is shared because classesScheduleModel and matchingDateChanges
    // read it.
    val dateChanges = shareEvents(Observable.merge(shareEvents(selectDateEvents.map(selectDateFunction)), closedFiltersDates, trainersDates))
    // classesScheduleModel returns state first and outputs second; the outputs are merged into
    // outputs at the end.
    val scheduleModel = classesScheduleModel(dateChanges, session, filters, categories, items, scheduler)
    val scheduleState = scheduleModel.first
    val scheduleOutputs = scheduleModel.second
    val emptySelection = Pair(null, null)
    val selectionReducer = ReducerLambdas(13)
    // scan starts from the pair (null, null) and folds each schedule state into the running pair;
    // scan emits the seed itself first, so the filter below sees the empty pair before any real
    // state.
    val selectionScan = scheduleState.scan(emptySelection, ClassesOperator(selectionReducer, 6))
    val selectionCheck = ClassesLambdas(0)
    val selectionCheckFunction = ClassesOperator(selectionCheck, 7)
    // Filter, map, filter, map, map: only scanned values that pass both checks become
    // selectionOutputs.
    val selectionMatching = selectionScan.filter(selectionCheckFunction)
    val selectionMapper = ClassesLambdas(2)
    val selectionFunction = ClassesOperator(selectionMapper, 8)
    val selectionMapped = selectionMatching.map(selectionFunction)
    val selectionChangeCheck = ClassesLambdas(3)
    val selectionChangeCheckFunction = ClassesOperator(selectionChangeCheck, 9)
    val selectionChanges = selectionMapped.filter(selectionChangeCheckFunction)
    val selectionChangeMapper = ClassesLambdas(4)
    val selectionChangeFunction = ClassesOperator(selectionChangeMapper, 10)
    val selectionChangesMapped = selectionChanges.map(selectionChangeFunction)
    val selectionOutputMapper = ClassesLambdas(5)
    val selectionOutputFunction = ClassesOperator(selectionOutputMapper, 12)
    val selectionOutputs = selectionChangesMapped.map(selectionOutputFunction)
    val classDetailsEvents = events.ofType(OpenClassDetails::class.java)
    val emptyAction = EmptyClassesAction
    // withLatestFrom on profile means an OpenClassDetails event sent before profile has emitted
    // produces no output.
    val classDetailsOutputs = classDetailsEvents.withLatestFrom(profile, TransformLambdas(18))
    val calendarEvents = events.ofType(ShowCalendar::class.java)
    val calendarMapper = ClassesLambdas(6)
    val calendarFunction = ClassesOperator(calendarMapper, 14)
    // Calendar, club and search events are each mapped straight to an output and keep no state.
    val calendarOutputs = calendarEvents.map(calendarFunction)
    val clubEvents = events.ofType(OpenClub::class.java)
    val clubMapper = ClassesLambdas(7)
    val clubFunction = ClassesOperator(clubMapper, 15)
    val clubOutputs = clubEvents.map(clubFunction)
    val searchEvents = events.ofType(OpenSearch::class.java)
    val searchMapper = ClassesLambdas(8)
    val searchFunction = ClassesOperator(searchMapper, 16)
    val searchOutputs = searchEvents.map(searchFunction)
    // dateWithFavorites re-emits on a change to the selected date, the club-and-user pair or the
    // favorite ids, and feeds the model's second group.
    val dateWithFavorites = Observable.combineLatest(Observable.combineLatest(selectedDate, distinctClubAndUser, pairing), favoriteIds, TupleCombiners(21))
    val scheduleStateCheck = ClassesLambdas(9)
    val scheduleStateCheckFunction = ClassesOperator(scheduleStateCheck, 17)
    // Schedule states that pass this check go straight into scheduleItems.
    val scheduleStateMatching = scheduleState.filter(scheduleStateCheckFunction)
    // ScheduleLoaded states are split twice with different checks: loadedResults drives paging,
    // sampling and booking messages, while loadedOtherResults goes straight into scheduleItems.
    val loadedSchedules = scheduleState.ofType(ScheduleLoaded::class.java)
    val loadedCheck = ClassesLambdas(12)
    val loadedCheckFunction = ClassesOperator(loadedCheck, 18)
    val loadedResults = shareEvents(loadedSchedules.filter(loadedCheckFunction))
    val loadedSchedulesAgain = scheduleState.ofType(ScheduleLoaded::class.java)
    val loadedOtherCheck = ClassesLambdas(13)
    val loadedOtherCheckFunction = ClassesOperator(loadedOtherCheck, 19)
    val loadedOtherResults = shareEvents(loadedSchedulesAgain.filter(loadedOtherCheckFunction))
    val dateChangeCheck = ClassesLambdas(14)
    val dateChangeCheckFunction = ClassesOperator(dateChangeCheck, 20)
    // Only date changes that pass this check reset the loading and paging chains below; the result
    // is shared because four streams read it.
    val matchingDateChanges = shareEvents(dateChanges.filter(dateChangeCheckFunction))
    val loadMoreEvents = events.ofType(LoadMore::class.java)
    val loadMoreMapper = ClassesLambdas(15)
    val loadMoreFunction = ClassesOperator(loadMoreMapper, 21)
    val loadMoreRequests = shareEvents(loadMoreEvents.map(loadMoreFunction))
    val dateLoadingMapper = ClassesLambdas(16)
    val dateLoadingFunction = ClassesOperator(dateLoadingMapper, 23)
    val dateLoading = matchingDateChanges.map(dateLoadingFunction)
    val loadMoreLoadingMapper = ClassesLambdas(17)
    val loadMoreLoadingFunction = ClassesOperator(loadMoreLoadingMapper, 24)
    // Loading changes come from two sources: matching date changes and LoadMore requests.
    val loadingChanges = Observable.merge(dateLoading, loadMoreRequests.map(loadMoreLoadingFunction))
    val initialValue = true
    // startWith(true) followed by distinctUntilChanged drops repeats: if loadingChanges emits
    // true, false, false, the stream is true, true, false, false and the result is true, false.
    val loadingWithInitial = loadingChanges.startWith(initialValue)
    val distinctLoading = loadingWithInitial.distinctUntilChanged()
    val loadingCheck = ClassesLambdas(18)
    val loadingCheckFunction = ClassesOperator(loadingCheck, 25)
    val loadingMatching = distinctLoading.filter(loadingCheckFunction)
    val loadingMapper = ClassesLambdas(19)
    val loadingFunction = ClassesOperator(loadingMapper, 26)
    val loadingStates = shareEvents(loadingMatching.map(loadingFunction))
    val loadingStateMapper = ClassesLambdas(20)
    val loadingStateFunction = ClassesOperator(loadingStateMapper, 27)
    val loadingStatesMapped = loadingStates.map(loadingStateFunction)
    val dateResetMapper = ClassesLambdas(21)
    val dateResetFunction = ClassesOperator(dateResetMapper, 28)
    // Date resets are merged with loading states here, so a new date also triggers this sampling
    // of loadedResults, not only a loading change.
    val loadedWhileLoading = filterPresent(sampleLatest(loadedResults, Observable.merge(loadingStatesMapped, matchingDateChanges.map(dateResetFunction))))
    val loadedMapper = ClassesLambdas(24)
    val loadedFunction = ClassesOperator(loadedMapper, 29)
    val loadedMapped = loadedResults.map(loadedFunction)
    val loadingResultMapper = ClassesLambdas(25)
    val loadingResultFunction = ClassesTransform(loadingResultMapper, 0)
    val loadingResults = loadingStates.map(loadingResultFunction)
    val loadedWhileLoadingMapper = ClassesLambdas(26)
    val loadedWhileLoadingFunction = ClassesTransform(loadedWhileLoadingMapper, 1)
    // Paging starts from true and is deduplicated, mirroring the loading chain.
    val pagingStates = Observable.mergeArray(loadedMapped, loadingResults, loadedWhileLoading.map(loadedWhileLoadingFunction)).startWith(initialValue)
    val distinctPaging = pagingStates.distinctUntilChanged()
    val pagingCheck = ClassesLambdas(27)
    val pagingCheckFunction = ClassesTransform(pagingCheck, 2)
    val pagingLoaded = sampleLatest(distinctPaging.filter(pagingCheckFunction), loadedResults)
    val pagingMapper = ClassesLambdas(28)
    val pagingFunction = ClassesTransform(pagingMapper, 5)
    val pagingResults = pagingLoaded.map(pagingFunction)
    val pagingResetMapper = ClassesLambdas(29)
    val pagingResetFunction = ClassesTransform(pagingResetMapper, 6)
    // Reset values derived from matching date changes are merged in, so a new date always produces
    // a paging change.
    val pagingChanges = Observable.merge(pagingResults, matchingDateChanges.map(pagingResetFunction))
    // scheduleItems merges three sources: filtered schedule states, deduplicated paging changes
    // and loadedOtherResults; a paging change equal to the one before it is dropped.
    val scheduleItems = Observable.mergeArray(scheduleStateMatching, filterPresent(pagingChanges.distinctUntilChanged()), loadedOtherResults)
    val bookingResultMapper = BookingLambdas(0)
    val bookingResultFunction = ClassesTransform(bookingResultMapper, 7)
    // Booking messages come from loaded schedules, not from the booking requests; each is mapped,
    // passed through filterPresent and then checked.
    val bookingResults = filterPresent(loadedResults.map(bookingResultFunction))
    val bookingResultCheck = BookingLambdas(1)
    val bookingResultCheckFunction = ClassesTransform(bookingResultCheck, 8)
    val bookingResultsMatching = bookingResults.filter(bookingResultCheckFunction)
    val bookingMessageMapper = BookingLambdas(2)
    val bookingMessageFunction = MapperAdapter(15, bookingMessageMapper)
    val bookingMessages = bookingResultsMatching.map(bookingMessageFunction)
    val bookClassEvents = events.ofType(BookClass::class.java)
    val bookClassMapper = StreamMappers(13)
    val bookClassFunction = MapperAdapter(17, bookClassMapper)
    val bookClassOutputs = bookClassEvents.map(bookClassFunction)
    // Booking messages are combined with the current language as they come: each one ends the
    // booking's progress.
    val bookingMessagesWithLanguage = combineWithLatest(bookingMessages.observeOn(scheduler), language, StreamMappers(14))
    // Both CancelBooking events and mapped BookClass events count as booking requests; a BookClass
    // event thus reaches outputs twice, once through bookClassOutputs and once through
    // bookingRequestOutputs.
    val bookingRequests = Observable.merge(events.ofType(CancelBooking::class.java), bookClassOutputs)
    val bookingMessageStateMapper = StreamMappers(15)
    val bookingMessageStateFunction = MapperAdapter(18, bookingMessageStateMapper)
    val bookingMessageStates = bookingMessagesWithLanguage.map(bookingMessageStateFunction)
    val bookingRequestMapper = TransformLambdas(16)
    // bookingStates starts at false and then takes whichever came last: a state mapped from a
    // request or one mapped from a message.
    val bookingStates = Observable.merge(bookingMessageStates, bookingRequests.map(bookingRequestMapper)).startWith(false)
    val bookingRequestOutputMapper = TransformLambdas(17)
    val bookingRequestOutputs = bookingRequests.map(bookingRequestOutputMapper)
    // Join events are shared because two streams read them: the waiting-list changes and the
    // trainer sampling for PT requests.
    val joinWaitingListEvents = shareEvents(events.ofType(JoinWaitingList::class.java))
    val waitingListEvents = Observable.merge(events.ofType(LeaveWaitingList::class.java), joinWaitingListEvents)
    val waitingListMapper = StreamMappers(16)
    val waitingListFunction = MapperAdapter(20, waitingListMapper)
    val waitingListChanges = waitingListEvents.map(waitingListFunction)
    val trainerSelectionMapper = StreamMappers(22)
    val trainerSelectionFunction = ClassesOperator(trainerSelectionMapper, 2)
    val loggedInTrainerSelections = gateBy(openedFiltersWithTrainers.map(trainerSelectionFunction), filterPresent(isLoggedIn))
    val trainerSelectionStateMapper = ClassesLambdas(1)
    val trainerSelectionStateFunction = ClassesOperator(trainerSelectionStateMapper, 13)
    // The initial OptionalValue(null) lets the model's second group emit before any trainer
    // selection or waiting-list change.
    val trainerSelectionStates = shareReplay(Observable.merge(loggedInTrainerSelections.map(trainerSelectionStateFunction), waitingListChanges).startWith(OptionalValue(null)))
    val joinWithTrainers = sampleLatest(joinWaitingListEvents, openedFiltersWithTrainers)
    val joinMapper = ClassesLambdas(11)
    val joinFunction = ClassesOperator(joinMapper, 22)
    // A join is paired with the latest opened-filter result, mapped and passed through
    // filterPresent before it becomes a PT request.
    val joinRequests = filterPresent(joinWithTrainers.map(joinFunction))
    val ptRequestMapper = ClassesLambdas(22)
    val ptRequestFunction = ClassesTransform(ptRequestMapper, 3)
    val ptRequestsFromJoin = joinRequests.map(ptRequestFunction)
    val bookPtEvents = events.ofType(BookPt::class.java)
    val bookPtMapper = BookingLambdas(3)
    val bookPtFunction = MapperAdapter(19, bookPtMapper)
    // bookingModel takes PT requests from two sources, BookPt events and waiting-list joins, plus
    // slots, the selected slot and trainers; like classesScheduleModel it returns state first and
    // outputs second.
    val ptBookingModel = bookingModel(shareEvents(Observable.merge(bookPtEvents.map(bookPtFunction), ptRequestsFromJoin)), ptSlots, selectedPtSlot, trainers, scheduler)
    val ptBookingState = ptBookingModel.first
    val ptBookingOutputs = ptBookingModel.second
    val mapEvents = events.ofType(OpenMap::class.java)
    val mapMapper = StreamMappers(18)
    val mapFunction = MapperAdapter(22, mapMapper)
    val mapOutputs = mapEvents.map(mapFunction)
    val settingsEvents = events.ofType(OpenSettings::class.java)
    val settingsMapper = StreamMappers(19)
    val settingsFunction = MapperAdapter(23, settingsMapper)
    // outputs merges thirteen streams; under mergeArray an error from any one of them terminates
    // the merged stream.
    val outputs = shareEvents(Observable.mergeArray(scheduleOutputs, ptBookingOutputs, selectionOutputs, filtersOutputs, classDetailsOutputs, calendarOutputs, settingsEvents.map(settingsFunction), mapOutputs, searchOutputs,
            filtersNavigation, bookClassOutputs, clubOutputs, bookingRequestOutputs))
    // The model combines three four-way groups, twelve inputs in all; combineLatest emits nothing
    // until each input has emitted once. The booking and trainer-selection states, and the refresh
    // value inside classesRequests, start with a value, so they do not hold it back.
    val model = Observable.combineLatest(combineFour(shareReplay(isLoadingBookedPtS), selectedDate, classesRequests, memberStatus), combineFour(dateWithFavorites, scheduleItems, bookingStates, trainerSelectionStates),
            combineFour(ptBookingState, waitingList, bookings, onboardingState), ModelCombiners(21))
    // Callers get the model first and the outputs second.
    return Pair(model, outputs)
}
