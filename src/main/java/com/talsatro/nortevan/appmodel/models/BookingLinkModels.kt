package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import app.output.BannerExtrasOutput
import app.output.ClubUrlAction
import app.result.ActionResult
import com.talsatro.nortevan.data.CoursesBookingLink
import com.talsatro.nortevan.data.CreateContractLink
import com.talsatro.nortevan.data.FacilityBookingLink
import com.talsatro.nortevan.entitiesendpoint.requests.GenerateCoursesBookingLinkParams
import com.talsatro.nortevan.entitiesendpoint.requests.GenerateCreateContractLinkParams
import events.EventSubject
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import state.ModelOutput

/** Where the club's external pages (bookings, payments, contracts) send the member back to the app. */
const val EXTERNAL_PAGE_CALLBACK_URL = "nortevan://return"

/** An external booking page being asked for: [navigationS] is true while its link is requested. */
class BookingLinkState(val navigationS: Flowable<*>)

/**
 * Booking a facility: [createBookFacilityState] on the app's events. Each BookFacility asks the
 * server for the club's facility booking page ([invoicesCall]) with the latest token.
 *
 * Its state is whether the link is being asked for; its effects are the page to open and the
 * failures to show.
 */
fun invoicesModel(
    eventS: Flowable<AppEvent>,
    tokenS: Flowable<OptionalValue<String>>,
    invoicesCall: (String) -> Single<FacilityBookingLink>,
    scheduler: Scheduler,
): ModelOutput<BookingLinkState> {
    val model = createBookFacilityState(
        eventSubjectOfAppEvents(eventS), tokenS.toObservable(), { token: Any? -> invoicesCall(token as String) }, scheduler,
    )
    return ModelOutput(BookingLinkState(model.state.isLoading.toFlowable(BackpressureStrategy.LATEST)), pageEffects(model.bookingResult))
}

/**
 * Booking a course: [BookingFlows.createBookingFlow] on the app's events. Each BookCourse asks for
 * the external course booking page ([challengesFetch]) with the latest token.
 *
 * Its state is whether the link is being asked for; its effects are the page to open and the
 * failures to show.
 */
fun challengesModel(
    eventS: Flowable<AppEvent>,
    tokenS: Flowable<OptionalValue<String>>,
    challengesFetch: (String, GenerateCoursesBookingLinkParams) -> Single<CoursesBookingLink>,
    scheduler: Scheduler,
): ModelOutput<BookingLinkState> {
    val output = BookingFlows.createBookingFlow(
        eventSubjectOfAppEvents(eventS), tokenS.toObservable(),
        { token, params -> challengesFetch(token as String, params as GenerateCoursesBookingLinkParams) }, scheduler,
    )
    return ModelOutput(BookingLinkState(output.output.isBookingS.toFlowable(BackpressureStrategy.LATEST)), pageEffects(output.commandS))
}

/**
 * Buying a new contract: [ContractPurchaseModelFactory.create] on the contract events. A check
 * and a buy ask for the page where a contract is bought in the member's home club ([clubIdS], an
 * OptionalValue of its id; without one the request fails). While the check's answer is a link,
 * buying is offered; a bought contract's page opens.
 *
 * Its state is whether a contract can be bought and whether buying runs; its effects are the page
 * to open and the failures to show.
 */
fun contractDocumentsModel(
    contractEventS: Flowable<AppEvent.User.Account.Contract>,
    tokenS: Flowable<OptionalValue<String>>,
    contractDocumentsFetch: (String, GenerateCreateContractLinkParams) -> Single<CreateContractLink>,
    scheduler: Scheduler,
    clubIdS: Flowable<*>,
): ModelOutput<BannerExtrasOutput> {
    val homeClubIdS = clubIdS.toObservable().map { it as OptionalValue<*> }.replay(1).autoConnect(0)
    val contractApi = { token: Any?, _: Any? ->
        homeClubIdS.take(1).singleOrError().flatMap { clubId ->
            val id = clubId.value as Long?
                ?: return@flatMap Single.error<CreateContractLink>(IllegalStateException("No club to buy a contract in"))
            contractDocumentsFetch(token as String, GenerateCreateContractLinkParams(id, EXTERNAL_PAGE_CALLBACK_URL))
        }
    }
    @Suppress("UNCHECKED_CAST")
    val output = ContractPurchaseModelFactory.create(
        contractEventS.toObservable(), tokenS.toObservable() as Observable<Any>, contractApi, scheduler,
    )
    val state = BannerExtrasOutput(output.state.isPurchaseAvailableS, output.state.isBuyingS)
    return ModelOutput(state, output.appEvents.toFlowable(BackpressureStrategy.BUFFER))
}

/**
 * The answers of the booking models as the effects the app runs: a page's link (an ActionResult of
 * its URL) opens in the browser; the failures pass on.
 */
private fun pageEffects(resultS: Observable<*>): Flowable<Any> =
    resultS.map<Any> { if (it is ActionResult) ClubUrlAction(it.value as String) else it }.toFlowable(BackpressureStrategy.BUFFER)

/** The app's events as the event subject that the first commit's models read. */
internal fun eventSubjectOfAppEvents(eventS: Flowable<AppEvent>): EventSubject<Any> =
    EventSubject<Any>().also { subject -> eventS.subscribe(subject) }
