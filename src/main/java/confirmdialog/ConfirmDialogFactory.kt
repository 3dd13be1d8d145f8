package confirmdialog

import app.wiring.AppProviders
import com.nortevan.perfectgymgo2.babelgroup.R

/**
 * The class reminders' permission dialog: notifications are off for the app, so the reminders
 * cannot be shown; confirm opens the system settings, close leaves them off.
 */
val ConfirmDialogFactory: ConfirmDialog
    get() {
        val context = AppProviders.provideApplication.application
        return ConfirmDialog(
            title = context.getString(R.string.android_class_reminders_dialog_title),
            message = context.getString(R.string.android_notifications_settings_push_disabled),
            cancelButtonText = context.getString(R.string.android_common_dialog_button_close),
            confirmButtonText = context.getString(R.string.android_class_reminders_go_to_settings),
        )
    }
