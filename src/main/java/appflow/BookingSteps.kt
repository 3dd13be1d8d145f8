package appflow

import app.navigation.OptionalValue
import app.output.ApiInvoker
import app.result.ActionResult
import com.talsatro.nortevan.appmodel.EXTERNAL_PAGE_CALLBACK_URL
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.CoursesBookingLink
import com.talsatro.nortevan.data.repo.mapToFetchDataResult
import com.talsatro.nortevan.entitiesendpoint.requests.GenerateCoursesBookingLinkParams
import io.reactivex.Scheduler
import io.reactivex.Single

/*
 * The steps of the course booking flow (BookingFlows.createBookingFlow).
 */

/** The booking events' steps: 27 a BookCourse event to the booking request (Unit), 29 (else) a request to "booking". */
typealias BookingFunction = app.output.EventMapper

/** The course booking's view state: whether a booking link is being asked for. */
typealias CoursesBookingAppOutput = app.output.CoursesBookingAppOutput

/**
 * The booking call: the request is paired with the latest session token, and [api] (the
 * generateCoursesBookingLink call) is made with the token on [scheduler]. [kind] 9: the page
 * where a course is booked, for any club, coming back to the app afterwards. The answer is a
 * FetchDataResult; no token gives a Failure.
 */
@Suppress("UNCHECKED_CAST")
class ApiCallFunction(val kind: Int, private val scheduler: Scheduler, private val api: ApiInvoker) :
    (Any) -> Any {

    override fun invoke(input: Any): Any {
        val tokenValue = (input as Pair<*, *>).second
        val token = (if (tokenValue is OptionalValue<*>) tokenValue.value else tokenValue)
            ?: return Single.just(FetchDataResult.Failure<Any>("Not logged in", null, null, false))
        return when (kind) {
            9 -> (api(token, GenerateCoursesBookingLinkParams(null, EXTERNAL_PAGE_CALLBACK_URL)) as Single<Any>)
                .subscribeOn(scheduler)
                .mapToFetchDataResult()
            else -> throw IllegalArgumentException("ApiCallFunction: no case $kind")
        }
    }
}

/** The booking results' steps: 0 a booking link to the effect that opens its page. */
class BookingStateFunction(val kind: Int) : (Any) -> Any {

    override fun invoke(input: Any): Any = when (kind) {
        0 -> ActionResult(((input as FetchDataResult.Success<*>).value as CoursesBookingLink).url)
        else -> throw IllegalArgumentException("BookingStateFunction: no case $kind")
    }
}

/** Plain maps of the booking and catalog flows: 2 a booking's outcome ends "booking"; 27 a refresh to the fetch trigger. */
class MapFunction(val kind: Int) : io.reactivex.functions.Function<Any, Any> {

    override fun apply(input: Any): Any = when (kind) {
        2 -> false
        27 -> Unit
        else -> throw IllegalArgumentException("MapFunction: no case $kind")
    }
}

/**
 * The failures of the flows' requests as the failure to show (an [OptionalValue], empty when it is
 * not to be shown).
 */
object ErrorMappers {
    /** A failed course booking link request. */
    val bookingErrorMapper: (Any) -> Any = ::shownFailure

    /** A failed products, club products, accounts, catalog page or payment plans request. */
    val productsErrorMapper: (Any) -> Any = ::shownFailure

    /** A failed read or write of the rating prompt settings. */
    val rateAppErrorMapper: (Any) -> Any = ::shownFailure

    private fun shownFailure(failure: Any): Any =
        OptionalValue((failure as FetchDataResult.Failure<*>).takeIf { it.shouldDisplay() })
}
