package app.permissions

import com.nortevan.perfectgymgo2.babelgroup.R

/**
 * A yes/no popup of the home screen: its title, message and the texts of its two buttons (string
 * resources).
 */
open class PermissionPopup(val title: Int, val message: Int, val acceptText: Int, val declineText: Int)

/** The popup that asks to allow class reminders (they are set in the settings). */
object NotificationsClassesReminder : PermissionPopup(
    title = R.string.android_class_reminders_dialog_title,
    message = R.string.android_class_reminder_channel_description,
    acceptText = R.string.android_class_reminders_go_to_settings,
    declineText = R.string.button_cancel_button
)
