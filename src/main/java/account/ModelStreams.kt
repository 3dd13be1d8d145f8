package account

import com.talsatro.nortevan.api.RetrofitNorteVanApi
import com.talsatro.nortevan.appresult.FetchDataResult

/**
 * A failed server call as a FetchDataResult.Failure, as the account's calls (app.output's
 * EffectDispatcher) give it: the server's message and error code (a PGApiException) or the error's
 * own message.
 */
internal fun apiFailure(error: Throwable): FetchDataResult<Any> {
    val apiError = error as? RetrofitNorteVanApi.PGApiException
    return FetchDataResult.Failure(error.message, error, apiError?.code, apiError == null)
}
