/*
 * Performs one of three application-level side effects, chosen by a selector fixed at
 * construction: storing a new installation identifier, sharing text, or opening a URL. The
 * argument arrives untyped and is cast to the type the chosen action expects.
 */
package app.wiring

import app.wiring.AppProviders as AppGlobals
import android.content.Intent
import com.talsatro.nortevan.NorteVanApplication
import com.talsatro.nortevan.data.DbAppInstallationIdentifier
import app.booking2.AppDependencies
import app.navigation.AccountHolder
import app.navigation.openUrl
import app.navigation.startActivitySafely
import java.util.UUID

class SystemActionHandler(@JvmField val application: NorteVanApplication, @JvmField val selector: Int) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        // Any selector other than 0 or 1 opens a link; an argument of the wrong type fails its
        // cast with ClassCastException.
        when (selector) {
            0 -> appInstallationIdSelector(p1)
            1 -> sharing(p1)
            else -> openLink(p1)
        }
    }

    private fun openLink(url: Any) {
        application.openUrl(url as String)
    }

    private fun appInstallationIdSelector(p1: Any) {
        val dbAppInstallationIdentifier = p1 as AccountHolder
        // A new random UUID is saved only when the holder has no identifier or no installation id,
        // so an existing id is kept.
        if ((dbAppInstallationIdentifier.value as DbAppInstallationIdentifier?)?.installationId == null) {
            val disposables = application.disposables
            val saveIdentifier = (AppGlobals.getDependencies() as AppDependencies).localDb.value
                .saveDbAppInstallationIdentifier(DbAppInstallationIdentifier(UUID.randomUUID().toString()))
            // The save runs when subscribed; its Disposable is kept in the application's
            // disposables container.
            val observer = saveIdentifier.subscribe()
            disposables.add(observer)
        }
    }

    private fun sharing(sharing: Any) {
        (sharing as String).let {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, it)
            // Android requires this flag when an activity is started from a non-Activity context
            // such as the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            application.startActivitySafely(intent, "Sharing failed")
        }
    }
}
