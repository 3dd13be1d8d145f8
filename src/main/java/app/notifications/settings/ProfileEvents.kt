package app.notifications.settings

/*
 * The profile and settings screens' events, as their mapping functions (ReminderSettingsLambda)
 * give them; those the profile model reads are its own (app.profilemodel).
 */

typealias LogoutClicked = app.profilemodel.LogoutClicked

typealias HelpClicked = app.profilemodel.HelpClicked

/** Open [screen][app.menu.MenuItemClicked.screen]. */
typealias OpenScreen = app.menu.MenuItemClicked

/** The delete-account button was tapped; the confirmation dialog follows. */
object DeleteAccountClicked

/** The deletion was confirmed in the dialog. */
object DeleteAccountConfirmed

/** The dialog was closed without deleting. */
object DeleteAccountDismissed
