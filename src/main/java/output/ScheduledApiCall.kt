package output

import app.navigation.OptionalValue
import com.talsatro.nortevan.appmodel.AppEvent.User.Integrations
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.repo.getCode
import com.talsatro.nortevan.data.repo.mapToFetchDataResult
import app.result.ActionResult
import app.result.ErrorResult
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * One API call of a model's request stream: the request is a pair of its payload and the latest
 * session token (an [OptionalValue] of the token text), and [call] is made with the token and the
 * payload on [scheduler]. The result is a [FetchDataResult]: a failed call, or a request with no
 * session, gives a Failure, so the stream goes on. [kind] is the call site: 14 switches an
 * activity configuration (a three-argument call), 15 disconnects an integration, and the others
 * (7 and 8 verify the member's or a family member's check-in, 12 create a goal, 13 end a goal, 16
 * ask for a request token) pass the payload as it is.
 */
@Suppress("UNCHECKED_CAST")
class ScheduledApiCall(val kind: Int, private val scheduler: Scheduler, private val call: Any) :
    Function<Any, Single<out Any>> {

    override fun apply(request: Any): Single<out Any> {
        val (payload, tokenValue) = request as Pair<*, *>
        val token = (if (tokenValue is OptionalValue<*>) tokenValue.value else tokenValue)
            ?: return Single.just(
                if (kind == 12) ErrorResult(NOT_LOGGED_IN) else FetchDataResult.Failure<Any>(NOT_LOGGED_IN, null, null, false)
            )
        val single = when (kind) {
            14 -> {
                val event = payload as Integrations.SwitchConfiguration
                (call as (Any?, Any?, Any?) -> Any?).invoke(token, event.activityTypeId, event.isEnabled)
            }
            15 -> invoke(token, (payload as Integrations.DisconnectIntegration).integrationId)
            else -> invoke(token, payload)
        } as Single<Any>
        return when (kind) {
            // A created goal: the answer, or the error to show.
            12 -> single.subscribeOn(scheduler)
                .map<Any> { ActionResult(it) }
                .onErrorReturn { ErrorResult(it.message, it, it.getCode()) }
            else -> single.subscribeOn(scheduler).mapToFetchDataResult()
        }
    }

    private fun invoke(token: Any, payload: Any?): Any? = (call as (Any?, Any?) -> Any?)(token, payload)

    private companion object {
        const val NOT_LOGGED_IN = "Not logged in"
    }
}
