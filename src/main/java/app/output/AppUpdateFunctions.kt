package app.output

import app.refresh.ActivitiesSource
import com.talsatro.nortevan.appmodel.AppEvent
import app.navigation.OptionalValue

/**
 * Two-value steps of the account streams, picked by [kind]: an account action paired with the
 * session token it runs with (8, 9, 11: the token first, then what the call sends), and the step of
 * the scan over the remote account lists (10: the list before and the newest one).
 */
class AppUpdateFunctions(val kind: Int) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        10 -> Pair((first as Pair<*, *>).second, second)
        // 8: an UpdateAccount event, 9: a picked photo, 11: a DiscoverRemoteAccount event; second is
        // the session token.
        else -> Pair((second as OptionalValue<*>).value, first)
    }

    companion object {
        /** After an activity is deleted (or nothing was chosen), the home screen's data refreshes. */
        fun refreshHomeData(signal: Any?): Any = AppEvent.User.Refresh(ActivitiesSource)
    }
}
