package app.wiring

import app.output.AppModelOutput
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
import classesschedule.ScheduleError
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
import rx.combineFour
import rx.combineThree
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
fun classesModelImpl(output: AppModelOutput, events: Observable<*>): Pair<Observable<*>, Observable<*>> {
    // Every source stream is read from output once here, and the steps below use only these
    // locals, so a new input should be read here too.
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
    // This one scheduler is used by every scheduling call in this function and is also passed to
    // classesScheduleModel and bookingModel.
    val scheduler = nh.f_2.c
    val userChanges = latestValue(user)
    // The selected club and the latest user are combined here so the schedule and the selected
    // date can both be paired with the same club and user value.
    val clubAndUser = Observable.l(selectedClub.E(scheduler), userChanges.E(scheduler), BookedCombiners(20))
    // identity and equalsCheck are reused by every dh.p_2 call below, so all repeat-dropping steps
    // compare values the same way.
    val identity = wg.c_2.a
    val equalsCheck = wg.c_2.g
    // same value is not emitted twice in a row
    val distinctClubAndUser = shareReplay(dh.p_2(clubAndUser, identity, equalsCheck, 0))
    val profileSelector = SelectorLambdas(4)
    val profileSelectorFunction = SelectorFunction(profileSelector, 9)
    val selectedProfile = dh.f0_2(profile, profileSelectorFunction, 3)
    val pairing = mh.a_2.Y
    val scheduleWithProfile = shareReplay(Observable.l(Observable.l(schedule, distinctClubAndUser, pairing), selectedProfile, FilterCombiners(21)))
    // The OptionalValue(null) given below is the empty case of the refresh input that
    // classesRequests combines with the schedule inputs.
    val refreshEvents = events.F(RefreshClasses::class.java)
    val refreshMapper = StreamMappers(10)
    val refreshFunction = MapperAdapter(29, refreshMapper)
    val refreshRequests = dh.f0_2(refreshEvents, refreshFunction, 3).I(OptionalValue(null)).E(scheduler)
    val profileFilterSelector = SelectorLambdas(5)
    val profileFilterFunction = SelectorFunction(profileFilterSelector, 10)
    // Inputs arrive in three layers: schedule with profile and the profile filter, then favorites,
    // clubs and notification settings, then refreshRequests last.
    val classesRequests = shareReplay(Observable.l(shareReplay(Observable.l(Observable.l(scheduleWithProfile, dh.f0_2(profile, profileFilterFunction, 3), pairing), combineThree(favoriteIds, clubsList, notificationsEnabled),
            ScheduleCombiners(21)).L(scheduler)), refreshRequests, SelectionCombiners(20)))
    val unitsMapper = StreamMappers(29)
    val unitsFunction = ClassesOperator(unitsMapper, 11)
    val productsWithUnits = shareReplay(Observable.l(products, shareReplay(dh.f0_2(units, unitsFunction, 3)), ResultCombiners(21)))
    // The open and close events are shared because each one feeds both filtersToggles and its own
    // results pipeline.
    val openFiltersEvents = shareEvents(events.F(OpenFilters::class.java))
    val closeFiltersEvents = shareEvents(events.F(CloseFilters::class.java))
    // Open and close events are merged and paired with the latest products and units. This path
    // ends only in filtersNavigation, which is emitted in outputs.
    val filtersToggles = combineWithLatest(Observable.B(openFiltersEvents, closeFiltersEvents), productsWithUnits, ClassesLambdas(10))
    val filtersToggleMapper = TransformLambdas(19)
    val filtersNavigation = dh.f0_2(filtersToggles, filtersToggleMapper, 3)
    val openFiltersWithProducts = pairWithLatest(openFiltersEvents, productsWithUnits)
    val openFiltersMapper = ClassesLambdas(23)
    val openFiltersFunction = ClassesTransform(openFiltersMapper, 4)
    val openFiltersResults = shareEvents(dh.f0_2(openFiltersWithProducts, openFiltersFunction, 3))
    val closeFiltersWithProducts = pairWithLatest(closeFiltersEvents, productsWithUnits)
    val closeFiltersMapper = StreamMappers(12)
    val closeFiltersFunction = MapperAdapter(21, closeFiltersMapper)
    val closeFiltersResults = shareEvents(dh.f0_2(closeFiltersWithProducts, closeFiltersFunction, 3))
    val filtersResults = Observable.B(openFiltersResults, closeFiltersResults)
    val filtersResultMapper = StreamMappers(17)
    val filtersResultFunction = MapperAdapter(24, filtersResultMapper)
    val filtersOutputs = shareEvents(dh.f0_2(filtersResults, filtersResultFunction, 3))
    // Close results wait for classDetails, are sampled against themselves, and pass only through
    // the classDetails gate. The open path below repeats this shape.
    val closedFiltersDetails = gateBy(sampleLatest(delayUntil(closeFiltersResults, classDetails, scheduler), closeFiltersResults), classDetails)
    val closedFiltersCheck = StreamMappers(20)
    val closedFiltersCheckFunction = MapperAdapter(25, closedFiltersCheck)
    val closedFiltersMatching = dh.a0_2(closedFiltersDetails, closedFiltersCheckFunction, 0)
    val closedFiltersMapper = StreamMappers(21)
    val closedFiltersFunction = MapperAdapter(26, closedFiltersMapper)
    val closedFiltersMapped = dh.f0_2(closedFiltersMatching, closedFiltersFunction, 3)
    val closedFiltersDateMapper = StreamMappers(23)
    val closedFiltersDateFunction = MapperAdapter(27, closedFiltersDateMapper)
    val closedFiltersDates = shareEvents(dh.f0_2(closedFiltersMapped, closedFiltersDateFunction, 3))
    val openedFiltersDetails = gateBy(sampleLatest(delayUntil(openFiltersResults, classDetails, scheduler), openFiltersResults), classDetails)
    val openedFiltersCheck = StreamMappers(24)
    val openedFiltersCheckFunction = MapperAdapter(28, openedFiltersCheck)
    val openedFiltersMatching = dh.a0_2(openedFiltersDetails, openedFiltersCheckFunction, 0)
    val openedFiltersMapper = StreamMappers(25)
    val openedFiltersFunction = ClassesOperator(openedFiltersMapper, 0)
    val openedFiltersMapped = shareEvents(dh.f0_2(openedFiltersMatching, openedFiltersFunction, 3))
    val trainersReducer = ReducerLambdas(12)
    // This stream is shared because three consumers read it: trainersMatching,
    // loggedInTrainerSelections and joinWithTrainers.
    val openedFiltersWithTrainers = shareEvents(openedFiltersMapped.P(trainers, ClassesOperator(trainersReducer, 1)))
    val trainersCheck = StreamMappers(26)
    val trainersCheckFunction = ClassesOperator(trainersCheck, 3)
    val trainersMatching = dh.a0_2(openedFiltersWithTrainers, trainersCheckFunction, 0)
    val trainersMapper = StreamMappers(27)
    val trainersFunction = ClassesOperator(trainersMapper, 4)
    val trainersDates = dh.f0_2(trainersMatching, trainersFunction, 3)
    val selectDateEvents = events.F(SelectDate::class.java)
    val selectDateMapper = StreamMappers(28)
    val selectDateFunction = ClassesOperator(selectDateMapper, 5)
    // Date changes come from three sources: SelectDate events, dates from closing filters and
    // trainer dates. The result is shared because classesScheduleModel, matchingDateChanges and
    // scheduleErrors all read it.
    val dateChanges = shareEvents(Observable.C(shareEvents(dh.f0_2(selectDateEvents, selectDateFunction, 3)), closedFiltersDates, trainersDates))
    // dateChanges must be built before this call. scheduleState then drives the selection, loaded
    // and schedule items pipelines below.
    val scheduleModel = classesScheduleModel(dateChanges, session, filters, categories, items, scheduler)
    val scheduleState = scheduleModel.first
    val scheduleOutputs = scheduleModel.second
    // This pair of nulls is the starting value for the reduction over scheduleState, which means
    // nothing is selected before the first state arrives.
    val emptySelection = Pair(null, null)
    val selectionReducer = ReducerLambdas(13)
    val selectionScan = scheduleState.G(emptySelection, ClassesOperator(selectionReducer, 6))
    val selectionCheck = ClassesLambdas(0)
    val selectionCheckFunction = ClassesOperator(selectionCheck, 7)
    val selectionMatching = dh.a0_2(selectionScan, selectionCheckFunction, 0)
    val selectionMapper = ClassesLambdas(2)
    val selectionFunction = ClassesOperator(selectionMapper, 8)
    val selectionMapped = dh.f0_2(selectionMatching, selectionFunction, 3)
    val selectionChangeCheck = ClassesLambdas(3)
    val selectionChangeCheckFunction = ClassesOperator(selectionChangeCheck, 9)
    val selectionChanges = dh.a0_2(selectionMapped, selectionChangeCheckFunction, 0)
    val selectionChangeMapper = ClassesLambdas(4)
    val selectionChangeFunction = ClassesOperator(selectionChangeMapper, 10)
    val selectionChangesMapped = dh.f0_2(selectionChanges, selectionChangeFunction, 3)
    val selectionOutputMapper = ClassesLambdas(5)
    val selectionOutputFunction = ClassesOperator(selectionOutputMapper, 12)
    val selectionOutputs = dh.f0_2(selectionChangesMapped, selectionOutputFunction, 3)
    val classDetailsEvents = events.F(OpenClassDetails::class.java)
    val emptyAction = EmptyClassesAction
    val classDetailsOutputs = classDetailsEvents.P(profile, TransformLambdas(18))
    val calendarEvents = events.F(ShowCalendar::class.java)
    val calendarMapper = ClassesLambdas(6)
    val calendarFunction = ClassesOperator(calendarMapper, 14)
    val calendarOutputs = dh.f0_2(calendarEvents, calendarFunction, 3)
    val clubEvents = events.F(OpenClub::class.java)
    val clubMapper = ClassesLambdas(7)
    val clubFunction = ClassesOperator(clubMapper, 15)
    val clubOutputs = dh.f0_2(clubEvents, clubFunction, 3)
    val searchEvents = events.F(OpenSearch::class.java)
    val searchMapper = ClassesLambdas(8)
    val searchFunction = ClassesOperator(searchMapper, 16)
    val searchOutputs = dh.f0_2(searchEvents, searchFunction, 3)
    val dateWithFavorites = Observable.l(Observable.l(selectedDate, distinctClubAndUser, pairing), favoriteIds, TupleCombiners(21))
    val scheduleStateCheck = ClassesLambdas(9)
    val scheduleStateCheckFunction = ClassesOperator(scheduleStateCheck, 17)
    val scheduleStateMatching = dh.a0_2(scheduleState, scheduleStateCheckFunction, 0)
    // scheduleState is filtered to ScheduleLoaded twice, each time with a different check.
    // loadedResults feeds loading, paging and booking, while loadedOtherResults goes straight into
    // scheduleItems.
    val loadedSchedules = scheduleState.F(ScheduleLoaded::class.java)
    val loadedCheck = ClassesLambdas(12)
    val loadedCheckFunction = ClassesOperator(loadedCheck, 18)
    val loadedResults = shareEvents(dh.a0_2(loadedSchedules, loadedCheckFunction, 0))
    val loadedSchedulesAgain = scheduleState.F(ScheduleLoaded::class.java)
    val loadedOtherCheck = ClassesLambdas(13)
    val loadedOtherCheckFunction = ClassesOperator(loadedOtherCheck, 19)
    val loadedOtherResults = shareEvents(dh.a0_2(loadedSchedulesAgain, loadedOtherCheckFunction, 0))
    val dateChangeCheck = ClassesLambdas(14)
    val dateChangeCheckFunction = ClassesOperator(dateChangeCheck, 20)
    // This stream is shared because three steps read it: dateLoading, the date reset inside
    // loadedWhileLoading, and the paging reset in pagingChanges.
    val matchingDateChanges = shareEvents(dh.a0_2(dateChanges, dateChangeCheckFunction, 0))
    val loadMoreEvents = events.F(LoadMore::class.java)
    val loadMoreMapper = ClassesLambdas(15)
    val loadMoreFunction = ClassesOperator(loadMoreMapper, 21)
    val loadMoreRequests = shareEvents(dh.f0_2(loadMoreEvents, loadMoreFunction, 3))
    val dateLoadingMapper = ClassesLambdas(16)
    val dateLoadingFunction = ClassesOperator(dateLoadingMapper, 23)
    val dateLoading = dh.f0_2(matchingDateChanges, dateLoadingFunction, 3)
    val loadMoreLoadingMapper = ClassesLambdas(17)
    val loadMoreLoadingFunction = ClassesOperator(loadMoreLoadingMapper, 24)
    val loadingChanges = Observable.B(dateLoading, dh.f0_2(loadMoreRequests, loadMoreLoadingFunction, 3))
    // The value true is given to both the loading stream and the paging stream, so both start from
    // the same value.
    val initialValue = true
    val loadingWithInitial = loadingChanges.I(initialValue)
    // Repeated loading values are dropped here, so the checks and mappers that follow see only
    // changes.
    val distinctLoading = dh.p_2(loadingWithInitial, identity, equalsCheck, 0)
    val loadingCheck = ClassesLambdas(18)
    val loadingCheckFunction = ClassesOperator(loadingCheck, 25)
    val loadingMatching = dh.a0_2(distinctLoading, loadingCheckFunction, 0)
    val loadingMapper = ClassesLambdas(19)
    val loadingFunction = ClassesOperator(loadingMapper, 26)
    val loadingStates = shareEvents(dh.f0_2(loadingMatching, loadingFunction, 3))
    val loadingStateMapper = ClassesLambdas(20)
    val loadingStateFunction = ClassesOperator(loadingStateMapper, 27)
    val loadingStatesMapped = dh.f0_2(loadingStates, loadingStateFunction, 3)
    val dateResetMapper = ClassesLambdas(21)
    val dateResetFunction = ClassesOperator(dateResetMapper, 28)
    // Loaded results are sampled against loading states and date resets, and empty values are
    // dropped.
    val loadedWhileLoading = filterPresent(sampleLatest(loadedResults, Observable.B(loadingStatesMapped, dh.f0_2(matchingDateChanges, dateResetFunction, 3))))
    val loadedMapper = ClassesLambdas(24)
    val loadedFunction = ClassesOperator(loadedMapper, 29)
    val loadedMapped = dh.f0_2(loadedResults, loadedFunction, 3)
    val loadingResultMapper = ClassesLambdas(25)
    val loadingResultFunction = ClassesTransform(loadingResultMapper, 0)
    val loadingResults = dh.f0_2(loadingStates, loadingResultFunction, 3)
    val loadedWhileLoadingMapper = ClassesLambdas(26)
    val loadedWhileLoadingFunction = ClassesTransform(loadedWhileLoadingMapper, 1)
    // Paging merges three sources: loaded results, loading results and results that arrived during
    // loading. It is given the same initialValue as loading.
    val pagingStates = Observable.D(loadedMapped, loadingResults, dh.f0_2(loadedWhileLoading, loadedWhileLoadingFunction, 3)).I(initialValue)
    val distinctPaging = dh.p_2(pagingStates, identity, equalsCheck, 0)
    val pagingCheck = ClassesLambdas(27)
    val pagingCheckFunction = ClassesTransform(pagingCheck, 2)
    // Paging values pass only when sampled by loadedResults.
    val pagingLoaded = sampleLatest(dh.a0_2(distinctPaging, pagingCheckFunction, 0), loadedResults)
    val pagingMapper = ClassesLambdas(28)
    val pagingFunction = ClassesTransform(pagingMapper, 5)
    val pagingResults = dh.f0_2(pagingLoaded, pagingFunction, 3)
    val pagingResetMapper = ClassesLambdas(29)
    val pagingResetFunction = ClassesTransform(pagingResetMapper, 6)
    // A date change also feeds the paging stream through a reset mapping, so every date change
    // reaches paging.
    val pagingChanges = Observable.B(pagingResults, dh.f0_2(matchingDateChanges, pagingResetFunction, 3))
    // Schedule items come from three places: schedule state matches, paging changes with repeats
    // and empty values removed, and the second ScheduleLoaded stream.
    val scheduleItems = Observable.D(scheduleStateMatching, filterPresent(dh.p_2(pagingChanges, identity, equalsCheck, 0)), loadedOtherResults)
    val bookingResultMapper = BookingLambdas(0)
    val bookingResultFunction = ClassesTransform(bookingResultMapper, 7)
    // Booking messages are derived from loaded schedules, and any empty result is dropped before
    // the check.
    val bookingResults = filterPresent(dh.f0_2(loadedResults, bookingResultFunction, 3))
    val bookingResultCheck = BookingLambdas(1)
    val bookingResultCheckFunction = ClassesTransform(bookingResultCheck, 8)
    val bookingResultsMatching = dh.a0_2(bookingResults, bookingResultCheckFunction, 0)
    val bookingMessageMapper = BookingLambdas(2)
    val bookingMessageFunction = MapperAdapter(15, bookingMessageMapper)
    val bookingMessages = dh.f0_2(bookingResultsMatching, bookingMessageFunction, 3)
    val scheduleErrors = dateChanges.F(ScheduleError::class.java)
    val scheduleErrorCheck = StreamMappers(11)
    val scheduleErrorCheckFunction = MapperAdapter(16, scheduleErrorCheck)
    val matchingScheduleErrors = dh.a0_2(scheduleErrors, scheduleErrorCheckFunction, 0)
    val bookClassEvents = events.F(BookClass::class.java)
    val bookClassMapper = StreamMappers(13)
    val bookClassFunction = MapperAdapter(17, bookClassMapper)
    val bookClassOutputs = dh.f0_2(bookClassEvents, bookClassFunction, 3)
    // Booking messages wait for matching schedule errors before they are combined with the current
    // language.
    val bookingMessagesWithLanguage = combineWithLatest(delayUntil(bookingMessages, matchingScheduleErrors, scheduler), language, StreamMappers(14))
    // Cancel and book requests share one stream. It feeds both bookingStates and
    // bookingRequestOutputs.
    val bookingRequests = Observable.B(events.F(CancelBooking::class.java), bookClassOutputs)
    val bookingMessageStateMapper = StreamMappers(15)
    val bookingMessageStateFunction = MapperAdapter(18, bookingMessageStateMapper)
    val bookingMessageStates = dh.f0_2(bookingMessagesWithLanguage, bookingMessageStateFunction, 3)
    val bookingRequestMapper = TransformLambdas(16)
    // The booking state is given false, and it then changes with both booking messages and booking
    // requests.
    val bookingStates = Observable.B(bookingMessageStates, dh.f0_2(bookingRequests, bookingRequestMapper, 3)).I(false)
    val bookingRequestOutputMapper = TransformLambdas(17)
    val bookingRequestOutputs = dh.f0_2(bookingRequests, bookingRequestOutputMapper, 3)
    // This stream is shared because both waitingListEvents and joinWithTrainers read it.
    val joinWaitingListEvents = shareEvents(events.F(JoinWaitingList::class.java))
    val waitingListEvents = Observable.B(events.F(LeaveWaitingList::class.java), joinWaitingListEvents)
    val waitingListMapper = StreamMappers(16)
    val waitingListFunction = MapperAdapter(20, waitingListMapper)
    val waitingListChanges = dh.f0_2(waitingListEvents, waitingListFunction, 3)
    val trainerSelectionMapper = StreamMappers(22)
    val trainerSelectionFunction = ClassesOperator(trainerSelectionMapper, 2)
    // Trainer selections pass only while isLoggedIn has a present value.
    val loggedInTrainerSelections = gateBy(dh.f0_2(openedFiltersWithTrainers, trainerSelectionFunction, 3), filterPresent(isLoggedIn))
    val trainerSelectionStateMapper = ClassesLambdas(1)
    val trainerSelectionStateFunction = ClassesOperator(trainerSelectionStateMapper, 13)
    // Trainer selection state merges logged-in selections with waiting list changes and is given
    // OptionalValue(null). It is shared because the model reads it.
    val trainerSelectionStates = shareReplay(Observable.B(dh.f0_2(loggedInTrainerSelections, trainerSelectionStateFunction, 3), waitingListChanges).I(OptionalValue(null)))
    val joinWithTrainers = sampleLatest(joinWaitingListEvents, openedFiltersWithTrainers)
    val joinMapper = ClassesLambdas(11)
    val joinFunction = ClassesOperator(joinMapper, 22)
    val joinRequests = filterPresent(dh.f0_2(joinWithTrainers, joinFunction, 3))
    val ptRequestMapper = ClassesLambdas(22)
    val ptRequestFunction = ClassesTransform(ptRequestMapper, 3)
    val ptRequestsFromJoin = dh.f0_2(joinRequests, ptRequestFunction, 3)
    val bookPtEvents = events.F(BookPt::class.java)
    val bookPtMapper = BookingLambdas(3)
    val bookPtFunction = MapperAdapter(19, bookPtMapper)
    // PT booking requests come from two places: BookPt events and joining a waiting list with a
    // trainer present.
    val ptBookingModel = bookingModel(shareEvents(Observable.B(dh.f0_2(bookPtEvents, bookPtFunction, 3), ptRequestsFromJoin)), ptSlots, selectedPtSlot, trainers, scheduler)
    val ptBookingState = ptBookingModel.first
    val ptBookingOutputs = ptBookingModel.second
    val mapEvents = events.F(OpenMap::class.java)
    val mapMapper = StreamMappers(18)
    val mapFunction = MapperAdapter(22, mapMapper)
    val mapOutputs = dh.f0_2(mapEvents, mapFunction, 3)
    val settingsEvents = events.F(OpenSettings::class.java)
    val settingsMapper = StreamMappers(19)
    val settingsFunction = MapperAdapter(23, settingsMapper)
    // Only streams merged here are returned as outputs, so any new output stream must be added to
    // this list.
    val outputs = shareEvents(Observable.D(scheduleOutputs, ptBookingOutputs, selectionOutputs, filtersOutputs, classDetailsOutputs, calendarOutputs, dh.f0_2(settingsEvents, settingsFunction, 3), mapOutputs, searchOutputs,
            filtersNavigation, bookClassOutputs, clubOutputs, bookingRequestOutputs))
    // ModelCombiners(21) receives twelve inputs in three groups of four. Reordering any group
    // changes what it receives in each position.
    val model = Observable.k(combineFour(shareReplay(isLoadingBookedPtS), selectedDate, classesRequests, memberStatus), combineFour(dateWithFavorites, scheduleItems, bookingStates, trainerSelectionStates),
            combineFour(ptBookingState, waitingList, bookings, onboardingState), ModelCombiners(21))
    return Pair(model, outputs)
}
