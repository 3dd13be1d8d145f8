/*
 * Runs one of three side actions on a value, chosen by the kind fixed at construction: composing
 * an email, showing an error dialog for a command output, or opening the dialer. Every action
 * needs CurrentActivityHolder to hold an activity and does nothing when it is null. The companion
 * exposes one ready instance per kind, so callers can pass them around as plain functions.
 */
package app.navigation

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import com.nortevan.perfectgymgo2.babelgroup.R
import app.output.BaseAppOutput
import app.output.CompanyNotActive
import commands.NoAccessError
import commands.NoNetworkError
import commands.NoServerError

/**
 * kind 0 sends email and 1 handles commands; every other value dials, so 2 is never checked
 * explicitly. The argument is cast to the type its kind expects, so a mismatched value throws
 * ClassCastException.
 */
class ActionHandlers<T>(@JvmField val kind: Int): (T) -> Unit {
    override fun invoke(p1: T) {
        when(kind) {
            0 -> {
                val email = p1 as String
                val activity = CurrentActivityHolder.currentActivity
                if(activity != null) {
                    val intent = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse("mailto:")
                        putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                        // The mail app starts in a new task that clears any task it would join,
                        // with no history entry and no entry in recents.
                        addFlags(
                                Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                    // A failed launch is reported through ActivityUtils with a message naming the
                    // address.
                    ActivityUtils.startActivityOrShowError(activity, intent, "Can not send $email")
                }
            }
            1 -> {
                val command = p1 as BaseAppOutput
                // Only these four outputs produce a dialog; any other BaseAppOutput falls through
                // with no effect.
                when (command) {
                    is CompanyNotActive ->
                        CurrentActivityHolder.currentActivity?.let { activity ->
                            activity.runOnUiThread {
                                // runOnUiThread lets invoke be called from any thread; the
                                // positive button has no listener, so it only dismisses the
                                // dialog.
                                AlertDialog.Builder(activity)
                                        .setMessage(R.string.android_company_not_active_error_message)
                                        .setPositiveButton(R.string.android_company_not_active_error_ok, null)
                                        .show()
                            }
                        }
                    is NoAccessError ->
                        CurrentActivityHolder.currentActivity?.let { activity ->
                            activity.runOnUiThread {
                                AlertDialog.Builder(activity)
                                        .setMessage(R.string.glossary_login_error_message)
                                        .setPositiveButton(R.string.glossary_login_error_buttontext, null)
                                        .show()
                            }
                        }
                    // NoNetworkError and NoServerError are matched with equals against a single
                    // value rather than by type.
                    NoNetworkError ->
                        CurrentActivityHolder.currentActivity?.let { activity ->
                            activity.runOnUiThread {
                                AlertDialog.Builder(activity)
                                        .setMessage(R.string.glossary_network_error_message)
                                        .setPositiveButton(R.string.glossary_network_error_buttontext, null)
                                        .show()
                            }
                        }
                    NoServerError ->
                        CurrentActivityHolder.currentActivity?.let { activity ->
                            activity.runOnUiThread {
                                AlertDialog.Builder(activity)
                                        .setMessage(R.string.glossary_server_error_message)
                                        .setPositiveButton(R.string.glossary_server_error_buttontext, null)
                                        .show()
                            }
                        }
                }
            }
            else -> {
                val phoneNumber = p1 as String
                val activity = CurrentActivityHolder.currentActivity
                if(activity != null) {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call.
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")).apply {
                        addFlags(
                                Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                    ActivityUtils.startActivityOrShowError(activity, intent, "Can not dial $phoneNumber")
                }
            }
        }
    }

    companion object {
        @JvmField val emailSender = ActionHandlers<String>(0)
        @JvmField val commandHandler = ActionHandlers<BaseAppOutput>(1)
        @JvmField val phoneDialer = ActionHandlers<String>(2)
        @JvmField val compositeHandler = io.reactivex.disposables.CompositeDisposable()
    }
}
