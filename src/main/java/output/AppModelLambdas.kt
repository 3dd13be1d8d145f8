package output

import app.navigation.OptionalValue
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.RequestTokenResponse
import com.talsatro.nortevan.data.TrackingService
import io.reactivex.functions.BiFunction

/**
 * Two-argument steps of the app model's flows, one case a call site ([kind]).
 */
class AppModelLambdas(val kind: Int) : BiFunction<Any, Any, Any> {
    override fun apply(t1: Any, t2: Any): Any = when (kind) {
        // The count of the check-ins that run: each change adds one or takes one away.
        6 -> (t1 as Int) + (t2 as Int)
        // An answered request token opens the chosen service's page with it.
        22 -> {
            val response = (t1 as FetchDataResult.Success<*>).value as RequestTokenResponse
            "${(t2 as TrackingService).authUrl}?oauth_token=${response.requestToken}"
        }
        // 7: a family member's check-in (with the installation id) and the latest token: the request of its call.
        7 -> Pair(t1, t2)
        // 8: the club id the app starts with (-1 for none) and the membership's home club: the
        // first, else the second.
        8 -> if (t1 == -1L) t2 else t1
        // 9: two lookups of the trainers' club are the same when they find the same club (or none).
        9 -> ((t1 as OptionalValue<*>).value as DbClub?)?.id == ((t2 as OptionalValue<*>).value as DbClub?)?.id
        // A switch or disconnect event with the latest token: the request of its call.
        23, 24 -> Pair(t1, t2)
        else -> throw IllegalArgumentException("AppModelLambdas: no case $kind")
    }
}

/** The three values that a request call takes, combined in one request ([kind]: the call site). */
class RequestCombiners(val kind: Int) : io.reactivex.functions.Function3<Any, Any, Any, Any> {
    override fun apply(t1: Any, t2: Any, t3: Any): Any = when (kind) {
        // The check-in with the token and the installation id (or the missing one): the check-in
        // with its installation id is the request of the call, made with the token.
        1 -> Pair(Pair(t1, t3), t2)
        // The ConnectIntegration event, the token and the id of the service chosen last.
        2 -> Triple(t1, t2, t3)
        else -> throw IllegalArgumentException("RequestCombiners: no case $kind")
    }
}
