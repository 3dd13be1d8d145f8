package app.alerts

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.nortevan.perfectgymgo2.babelgroup.R

/**
 * The alert an activity shows when an action it was asked to run is none it knows
 * (ActivityDialogRunnable's other actions): the app's "something went wrong" message, closed with
 * its dismiss button. [dialog] is built here and shown by the caller.
 */
class AlertDialogHolder(activity: Activity) {
    @JvmField
    val dialog: AlertDialog = AlertDialog.Builder(activity, R.style.BaseDialogTheme)
        .setMessage(R.string.api_error_workflow_error)
        .setPositiveButton(R.string.android_dismiss) { dialog, _ -> dialog.dismiss() }
        .create()
}
