package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import app.output.BannerExtrasOutput
import app.output.ClubUrlAction
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.CoursesBookingLink
import com.talsatro.nortevan.data.CreateContractLink
import com.talsatro.nortevan.data.FacilityBookingLink
import com.talsatro.nortevan.entitiesendpoint.requests.GenerateCoursesBookingLinkParams
import com.talsatro.nortevan.entitiesendpoint.requests.GenerateCreateContractLinkParams
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import state.ModelOutput

/** Where the club's external pages (bookings, payments, contracts) send the member back to the app. */
const val EXTERNAL_PAGE_CALLBACK_URL = "nortevan://return"

/** An external booking page being asked for: [navigationS] is true while its link is requested. */
class BookingLinkState(val navigationS: Flowable<Boolean>)

/**
 * Booking a facility: each BookFacility asks the server for the club's facility booking page.
 * The effects are the link to open, or the failure to show.
 */
fun invoicesModel(
    eventS: Flowable<AppEvent>,
    tokenS: Flowable<OptionalValue<String>>,
    invoicesCall: (String) -> Single<FacilityBookingLink>,
    scheduler: Scheduler,
): ModelOutput<BookingLinkState> {
    val requestS = eventS.ofType(AppEvent.User.BookFacility::class.java).share()
    val resultS = FeatureRequests.call(requestS, tokenS, scheduler) { token, _ -> invoicesCall(token) }
    val inProgressS = FeatureRequests.inProgress(requestS, resultS)
    return ModelOutput(BookingLinkState(inProgressS), linkEffects(resultS))
}

/**
 * Booking a course: each BookCourse asks for the external course booking page, which returns to
 * the app when done. The effects are the link to open, or the failure to show.
 */
fun challengesModel(
    eventS: Flowable<AppEvent>,
    tokenS: Flowable<OptionalValue<String>>,
    challengesFetch: (String, GenerateCoursesBookingLinkParams) -> Single<CoursesBookingLink>,
    scheduler: Scheduler,
): ModelOutput<BookingLinkState> {
    val requestS = eventS.ofType(AppEvent.User.BookCourse::class.java).share()
    val resultS = FeatureRequests.call(requestS, tokenS, scheduler) { token, _ ->
        challengesFetch(token, GenerateCoursesBookingLinkParams(null, EXTERNAL_PAGE_CALLBACK_URL))
    }
    val inProgressS = FeatureRequests.inProgress(requestS, resultS)
    return ModelOutput(BookingLinkState(inProgressS), linkEffects(resultS))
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

/** The page of a successful answer's link, which the environment opens in the browser, or the failure itself. */
private fun <R : Any> linkEffects(resultS: Flowable<FetchDataResult<R>>): Flowable<Any> =
    resultS.map { result ->
        when (result) {
            is FetchDataResult.Success -> when (val link: Any = result.value) {
                is FacilityBookingLink -> ClubUrlAction(link.url)
                is CoursesBookingLink -> ClubUrlAction(link.url)
                else -> link
            }
            is FetchDataResult.Failure -> result
        }
    }
