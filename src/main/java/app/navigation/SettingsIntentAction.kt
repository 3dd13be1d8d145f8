/*
 * Each caseIndex opens a system screen from the activity held in CurrentActivityHolder. When there
 * is no current activity, nothing is started and Unit is returned. Case 0 requests exact-alarm
 * permission settings, case 1 opens this app's details settings, and any other index opens an
 * email app, reporting a translated error when nothing can handle it. The companion exposes one
 * shared instance per case.
 */
package app.navigation

import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.i18n.Translator
import app.wiring.AppProviders
import com.nortevan.perfectgymgo2.babelgroup.R

class SettingsIntentAction(val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                // Below API 31 this case does nothing.
                if (Build.VERSION.SDK_INT >= 31) {
                    val activity = CurrentActivityHolder.currentActivity
                    if (activity != null) {
                        activity.startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
                    }
                }
                Unit
            }
    
            1 -> {
                val activity = CurrentActivityHolder.currentActivity
                if (activity != null) {
                    val uri = Uri.fromParts("package", activity.packageName, null)
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = uri
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    // NEW_TASK combined with CLEAR_TASK starts the settings screen in a fresh
                    // task, and NO_HISTORY and EXCLUDE_FROM_RECENTS keep it out of history and
                    // recents. The request code is 0.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    activity.startActivityForResult(intent, 0)
                }
                Unit
            }
    
            else -> {
                val activity = CurrentActivityHolder.currentActivity
                if (activity != null) {
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.addCategory(Intent.CATEGORY_APP_EMAIL)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    AppProviders.getTranslator()
                    val formatArgs = arrayOf<Any?>()
                    // Resolve the message with the current activity, or the application when there is none
                    val context: ContextWrapper = CurrentActivityHolder.currentActivity ?: AppProviders.provideApplication.application
                    with(ActivityUtils) {
                        // When no activity resolves the email intent, startActivityOrShowError
                        // passes this message to ActivityUtils.errorReporter instead of starting
                        // anything.
                        activity.startActivityOrShowError(intent, Translator.translate(formatArgs, formatArgs.size, context, R.string.android_open_email_app_error))
                    }
                }
                Unit
            }
        }
    }

    /**
     * The three constants cover every branch of invoke: 0, 1, and 2 for the email case.
     */
    companion object {
        @JvmField
        val REQUEST_EXACT_ALARM = SettingsIntentAction(0)

        @JvmField
        val OPEN_APP_SETTINGS = SettingsIntentAction(1)

        @JvmField
        val OPEN_EMAIL_APP = SettingsIntentAction(2)
    }
}
