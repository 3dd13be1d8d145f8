package streams

import app.navigation.OptionalValue
import app.result.ActionResult
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.FacilityBookingLink
import com.talsatro.nortevan.data.repo.mapToFetchDataResult
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Asks the server for the facility booking page: the request is an optional pair of the booking
 * request and the session token, [service] is called with the token on [scheduler]. The answer is
 * a FetchDataResult whose value is an ActionResult of the page's url; no token gives a Failure.
 */
@Suppress("UNCHECKED_CAST")
class FacilityBookingCall(private val scheduler: Scheduler, private val service: Any) : (Any) -> Any {

    override fun invoke(input: Any): Any {
        val token = ((input as OptionalValue<*>).value as Pair<*, *>?)?.second
            ?: return Single.just(FetchDataResult.Failure<Any>("Not logged in", null, null, false))
        return ((service as (Any?) -> Any?)(token) as Single<Any>)
            .map { link -> if (link is FacilityBookingLink) ActionResult(link.url) else link }
            .subscribeOn(scheduler)
            .mapToFetchDataResult()
    }
}

/** A failed facility booking request as the failure to show, absent when it is not to be shown. */
object FacilityFailureMapper : io.reactivex.functions.Function<Any, OptionalValue<Any>> {

    override fun apply(failure: Any): OptionalValue<Any> =
        OptionalValue((failure as FetchDataResult.Failure<*>).takeIf { it.shouldDisplay() })
}
