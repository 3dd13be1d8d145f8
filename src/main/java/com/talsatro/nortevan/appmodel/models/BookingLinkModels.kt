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
import io.reactivex.Flowable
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
 * Buying a new contract. CheckContractPurchaseAvailable asks for the page where one is bought:
 * while the answer is a link, buying is possible ([BannerExtrasOutput.createContractLinkS] holds
 * it, empty otherwise). BuyContract asks for it again and the link becomes an effect, so the
 * page opens; its failure is an effect too. The page is for the club [clubIdS] holds (an id, or an
 * OptionalValue of one); without one the request fails.
 */
fun contractDocumentsModel(
    contractEventS: Flowable<AppEvent.User.Account.Contract>,
    tokenS: Flowable<OptionalValue<String>>,
    contractDocumentsFetch: (String, GenerateCreateContractLinkParams) -> Single<CreateContractLink>,
    scheduler: Scheduler,
    clubIdS: Flowable<*> = Flowable.just(OptionalValue(null)),
): ModelOutput<BannerExtrasOutput> {
    val latestClubIdS = FeatureRequests.latest(clubIdS.map { OptionalValue(FeatureRequests.idOf(it)) })
    val linkCall = { token: String, clubId: OptionalValue<Long> ->
        val id = clubId.value
        if (id == null) {
            Single.error(IllegalStateException("No club to buy a contract in"))
        } else {
            contractDocumentsFetch(token, GenerateCreateContractLinkParams(id, EXTERNAL_PAGE_CALLBACK_URL))
        }
    }
    val checkS = contractEventS.ofType(AppEvent.User.Account.Contract.CheckContractPurchaseAvailable::class.java)
        .withLatestFrom(latestClubIdS, io.reactivex.functions.BiFunction { _: Any, club: OptionalValue<Long> -> club })
        .share()
    val checkResultS = FeatureRequests.call(checkS, tokenS, scheduler, linkCall)
    val createContractLinkS = FeatureRequests.latest(
        Flowable.merge(
            checkS.map { OptionalValue<CreateContractLink>(null) },
            checkResultS.map { OptionalValue((it as? FetchDataResult.Success)?.value) }
        ).startWith(OptionalValue<CreateContractLink>(null))
    )
    val buyS = contractEventS.ofType(AppEvent.User.Account.Contract.BuyContract::class.java)
        .withLatestFrom(latestClubIdS, io.reactivex.functions.BiFunction { _: Any, club: OptionalValue<Long> -> club })
        .share()
    val buyResultS = FeatureRequests.call(buyS, tokenS, scheduler, linkCall)
    val buyingS = FeatureRequests.inProgress(buyS, buyResultS)
    val state = BannerExtrasOutput(createContractLinkS.toObservable(), buyingS.toObservable())
    return ModelOutput(state, linkEffects(buyResultS))
}

/** The page of a successful answer's link, which the environment opens in the browser, or the failure itself. */
private fun <R : Any> linkEffects(resultS: Flowable<FetchDataResult<R>>): Flowable<Any> =
    resultS.map { result ->
        when (result) {
            is FetchDataResult.Success -> when (val link: Any = result.value) {
                is FacilityBookingLink -> ClubUrlAction(link.url)
                is CoursesBookingLink -> ClubUrlAction(link.url)
                is CreateContractLink -> ClubUrlAction(link.url)
                else -> link
            }
            is FetchDataResult.Failure -> result
        }
    }
