package appmodels

import app.navigation.OptionalValue
import com.talsatro.nortevan.appmodel.AppEvent
import io.reactivex.Scheduler
import io.reactivex.Single
import states.Failure
import states.Success

/**
 * Runs a server call for a request paired with the latest session ([call] takes the session token
 * and what it sends), picked by [kind]: 24 saves the notification switches of an UpdateNotifications
 * event, 23 the privacy switches of an UpdatePrivacy event, and any other kind sends the request
 * as it is. The answer comes as a Success, an error as a Failure, read on [scheduler].
 */
@Suppress("UNCHECKED_CAST")
class ApiCallMappers(val kind: Int, val scheduler: Scheduler, val call: Any) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        val (request, session) = input as Pair<*, *>
        val token = if (session is OptionalValue<*>) session.value else session
        val sent = when (kind) {
            24 -> (request as AppEvent.User.Settings.UpdateNotifications).settings
            23 -> (request as AppEvent.User.Settings.UpdatePrivacy).settings
            else -> request
        }
        return Single.defer { (call as (Any?, Any?) -> Any?).invoke(token, sent) as Single<Any> }
            .map<Any> { Success(it) }
            .onErrorReturn { Failure(it) }
            .observeOn(scheduler)
    }
}
