package app.output

import app.refresh.ActivitiesSource
import com.talsatro.nortevan.appmodel.AppEvent
import app.navigation.OptionalValue
import app.wiring.AppProviders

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
        /** Keeps the in-app update subscriptions, so they end together. */
        val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

        /** The in-app update manager of the running application. */
        val updateManager: com.google.android.play.core.appupdate.AppUpdateManager by lazy {
            com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(AppProviders.provideApplication())
        }

        /** Completes a flexible update once it is downloaded; registered while an update runs. */
        val installStateListener by lazy { nortevan.tasks.PrimaryAdapter() }

        /** After an activity is deleted (or nothing was chosen), the home screen's data refreshes. */
        fun refreshHomeData(signal: Any?): Any = AppEvent.User.Refresh(ActivitiesSource)
    }
}
