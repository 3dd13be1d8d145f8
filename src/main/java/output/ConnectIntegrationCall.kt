package output

import app.navigation.OptionalValue
import com.talsatro.nortevan.appmodel.AppEvent.User.Integrations
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.ConnectIntegrationResponse
import com.talsatro.nortevan.data.OAuthParameter
import com.talsatro.nortevan.data.repo.mapToFetchDataResult
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.Function

/** The API call that finishes an OAuth 1 connection (token, service id, OAuth token, verifier). */
typealias ApiFunction = (Any?, Any?, Any?, Any?) -> Any?

/**
 * Finishes the connection of a tracking service with what its page sent back: the request is a
 * Triple of the ConnectIntegration event, the session token (an [OptionalValue]) and the id of the
 * service chosen last. OAuth 1 answers go to [connectOAuth1], OAuth 2 codes to [connectOAuth2].
 * The result is Success with the service's id once the server connected it, else a Failure.
 * [kind] is the call site.
 */
@Suppress("UNCHECKED_CAST")
class ConnectIntegrationCall(
    private val scheduler: Scheduler,
    private val connectOAuth1: ApiFunction,
    private val connectOAuth2: (Any?, Any?, Any?) -> Any?,
    val kind: Int,
) : Function<Any, Single<FetchDataResult<Any>>> {

    override fun apply(request: Any): Single<FetchDataResult<Any>> {
        val (event, tokenValue, id) = request as Triple<*, *, *>
        val token = (if (tokenValue is OptionalValue<*>) tokenValue.value else tokenValue)
            ?: return Single.just(FetchDataResult.Failure("Not logged in", null, null, false))
        val call = when (val parameter = (event as Integrations.ConnectIntegration).oAuthParameter) {
            is OAuthParameter.OAuth1 -> connectOAuth1.invoke(token, id, parameter.oauthToken, parameter.oauthVerifier)
            is OAuthParameter.OAuth2 -> connectOAuth2.invoke(token, id, parameter.oauthCode)
        } as Single<ConnectIntegrationResponse>
        return call.subscribeOn(scheduler)
            .map<Any> { response ->
                if (!response.isSuccess) throw IllegalStateException("The service was not connected")
                id
            }
            .mapToFetchDataResult()
    }
}

/**
 * A read made through the model's [errorPolicy] (the chosen service with its configurations,
 * followed as it is stored, a Flowable of results): its results as a stream for switchMap. [kind]
 * is the call site.
 */
class ErrorPolicyCall(val kind: Int, private val errorPolicy: (Any?) -> Any?) : Function<Any, io.reactivex.Observable<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any): io.reactivex.Observable<Any> =
        (errorPolicy(input) as io.reactivex.Flowable<Any>).toObservable()
}
