/*
 * Opens the given authorization URL with an ACTION_VIEW intent started from the currently held
 * activity, and does nothing when no activity is held.
 */
package integrations

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.navigation.CurrentActivityHolder

object AuthUrlOpener : (String) -> Unit {

    override operator fun invoke(authUrl: String) {
        CurrentActivityHolder.currentActivity?.apply {
            startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(authUrl)
            })
        }
    }
}
