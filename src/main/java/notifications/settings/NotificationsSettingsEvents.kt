package notifications.settings

import com.talsatro.nortevan.profile.settings.notifications.Item

/** The member flipped the notification setting [item]. */
data class ChangeSettingEvent(val item: Item)

/** The member asked to save the notification settings. */
object SettingsSaveRequested

/** The account notification settings were saved. */
object UpdateAccountSettingsEvent
