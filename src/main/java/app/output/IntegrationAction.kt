/*
 * Runs one of three actions on p1, chosen by `$switch`, using three captured values whose types
 * depend on the branch. Branch 0 connects an integration through OAuth1 or OAuth2 when a token is
 * present, and returns a not-logged-in ErrorResult otherwise. Branch 1 passes the captured values
 * and p1 to invokeApiGetWithLongPair. Every other value logs p1.
 */
package app.output

import android.content.ContextWrapper
import app.common.LocalizedContext
import app.navigation.OptionalValue
import app.injection.Injector
import app.support.Logger
import app.result.ErrorResult
import app.text.ResourceStrings
import com.talsatro.nortevan.appmodel.AppEvent.User
import com.talsatro.nortevan.data.OAuthParameter
import com.talsatro.nortevan.data.repo.invokeApiGetWithLongPair
import com.talsatro.nortevan.util.LogLevel
import com.nortevan.perfectgymgo2.babelgroup.R
import java.io.Serializable

class IntegrationAction(val `$receiver`: Any?,
                        val `$ci`: Serializable?,
                        val `$perseverance`: Serializable?,
                        val `$switch`: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (`$switch`.toInt()) {
        0 -> {
            val scheduler = `$receiver` as pg.o_2
            val connectOAuth1 = `$ci` as NorteVanApiFunction
            val connectOAuth2 = `$perseverance` as ApiCallAdapter2
            // p1 must be a Triple of the connect event, an optional token and a Long id, or the
            // cast throws.
            val (integration, authorization, id) = p1 as Triple<User.Integrations.ConnectIntegration, OptionalValue<*>, Long>
            val token = authorization.value as String?
            if (token != null) {
                // OAuth1 sends the token and verifier, and OAuth2 sends the code; any other
                // parameter subtype throws.
                val request = when (val parameter = integration.parameter) {
                    is OAuthParameter.OAuth1 -> connectOAuth1.invoke(token, id, parameter.oauthToken, parameter.oauthVerifier) as pg.p_2<*>
                    is OAuthParameter.OAuth2 -> connectOAuth2.invoke(token, id, parameter.oauthCode) as pg.p_2<*>
                    else -> throw NoWhenBranchMatchedException()
                }
                // The numbers 22, 14 and 16 pick the branches of the mapper classes that map the
                // response and the error.
                request.map(ResponseMapperAdapter(ResponseMapper(22), 14)).onErrorReturn(ErrorResultMapper(16))
            } else {
                // Without a token the user is not logged in
                Injector.ensureInitialized()
                val args = arrayOf<Any>()
                val context: ContextWrapper = LocalizedContext.context ?: Injector.provideApplication.application
                val message = ResourceStrings.getString(args, args.size, context, R.string.android_error_not_logged)
                // No API call is made here; the ErrorResult is wrapped with Single.just and
                // observed on the captured scheduler.
                io.reactivex.Single.just(ErrorResult(message)).observeOn(scheduler)
            }
        }
        // `$perseverance` may be null here, and p1 is passed on unchanged.
        1 -> invokeApiGetWithLongPair((`$receiver` as ei.d_2<*, *, *, *>), (`$ci` as String), (`$perseverance` as kotlin.Long?), p1)
        else -> {
            // `$receiver` is the level and the two strings go with p1 to the logger; the branch
            // always returns Unit.
            Logger.log(p1, (`$receiver` as LogLevel), (`$ci` as String), (`$perseverance` as String))
            Unit
        }
    }
}
