/*
 * Maps an untyped input to the next value for the settings and reminder screens, with a fixed
 * integer index picked at construction deciding the mapping. Each case casts the input to the type
 * it expects, so a mismatched input throws ClassCastException. Cases 0–13 turn clicks and the
 * delete-account dialog result into screen requests or user events. Cases 14–23 convert stored
 * notification settings into a reminder period, selectable items and flags, and then back into
 * updated settings and an update event. The remaining cases handle the update result and the alarm
 * dialog. No state is kept between calls.
 */
package app.notifications.settings

import torravio.AlarmSettingsDismissed
import torravio.AlarmSettingsRequested
import app.torravio.TorraVioItem
import app.torravio.TorraVioSettings
import app.torravio.NotificationsUpdateResult
import app.torravio.PeriodSelected
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.AccountNotificationsSettings
import com.talsatro.nortevan.data.TorraVioPeriod
import com.talsatro.nortevan.data.DbAccountNotificationsSettings
import com.talsatro.nortevan.data.toAccountNotificationsSettings
import app.navigation.OptionalValue
import dialog.DialogNegative
import dialog.DialogPositive
import dialog.DialogResult
import support.toClassReminderPeriod

/**
 * Mapping functions of the settings screens; [caseIndex] selects which mapping is applied.
 */
class ReminderSettingsLambda(val caseIndex: Int) : (Any?) -> Any? {
    /**
     * The casts to OptionalValue contents and to the Pair in case 22 are unchecked generic casts.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? = when (caseIndex) {
        0 -> {
            input as DeleteAccountConfirmed
            AppEvent.User.Auth.RequestAccountDelete
        }
        1 -> {
            input as DeleteAccountConfirmed
            AppEvent.User.ChooseScreen(Screen.DELETE_ACCOUNT)
        }
        2 -> {
            input as Unit
            OpenScreen(Screen.ACTIVITIES)
        }
        3 -> {
            input as Unit
            OpenScreen(Screen.SETTINGS)
        }
        // A negative dialog result dismisses the deletion and a positive one confirms it.
        4 -> when (input as DialogResult) {
            DialogNegative -> DeleteAccountDismissed
            DialogPositive -> DeleteAccountConfirmed
        }
        5 -> {
            input as Unit
            OpenScreen(Screen.PROFILE_EDIT)
        }
        6 -> {
            input as Unit
            OpenScreen(Screen.GOAL)
        }
        7 -> {
            input as Unit
            LogoutClicked
        }
        8 -> {
            input as Unit
            OpenScreen(Screen.CONTRACTS)
        }
        9 -> {
            input as Unit
            OpenScreen(Screen.INTEGRATIONS)
        }
        10 -> {
            input as Unit
            OpenScreen(Screen.MEMBER_CARD)
        }
        11 -> {
            input as Unit
            HelpClicked
        }
        12 -> {
            input as Unit
            OpenScreen(Screen.PRODUCTS)
        }
        13 -> {
            input as Unit
            DeleteAccountClicked
        }
        14 -> {
            // Missing stored settings stay missing: an empty OptionalValue yields
            // OptionalValue(null) instead of failing.
            val settings = (input as OptionalValue<*>).value as DbAccountNotificationsSettings?
            OptionalValue(settings?.toAccountNotificationsSettings())
        }
        15 -> {
            OptionalValue((input as PeriodSelected).period)
        }
        16 -> {
            val settings = (input as OptionalValue<*>).value as AccountNotificationsSettings?
            if (settings != null) {
                OptionalValue(
                    TorraVioSettings(
                        settings.isTorraVioActive,
                        settings.minutesBeforeTorraVioConfiguration
                    ).toClassReminderPeriod()
                )
            } else {
                OptionalValue(null)
            }
        }
        17 -> {
            // Builds one item per period in declaration order and marks only the one equal to the
            // selection; with a null selection, no item is marked.
            val selected = (input as OptionalValue<*>).value as TorraVioPeriod?
            TorraVioPeriod.entries.map { period -> TorraVioItem(period, period == selected) }
        }
        18 -> {
            // Reminders count as active only when settings exist and the flag is set.
            val settings = (input as OptionalValue<*>).value as AccountNotificationsSettings?
            settings != null && settings.isTorraVioActive
        }
        // NONE is the only period treated as off.
        19 -> {
            (input as TorraVioPeriod) != TorraVioPeriod.NONE
        }
        20 -> {
            input as AlarmSettingsRequested
            AppEvent.User.ShowAlarmSettings
        }
        21 -> {
            when (val period = (input as OptionalValue<*>).value as TorraVioPeriod?) {
                // Null and NONE both turn reminders off, with minutes set to -1; any other period
                // turns them on with its own minutes, so a 30-minute period gives
                // TorraVioSettings(true, 30).
                null, TorraVioPeriod.NONE -> TorraVioSettings(false, -1)
                else -> TorraVioSettings(true, period.minutes)
            }
        }
        22 -> {
            // Only the two reminder fields are replaced, and every other account setting is
            // carried over by copy.
            val (reminderSettings, settings) =
                input as Pair<TorraVioSettings, AccountNotificationsSettings>
            settings.copy(
                isTorraVioActive = reminderSettings.isTorraVioActive,
                minutesBeforeTorraVioConfiguration = reminderSettings.minutesBefore
            )
        }
        23 -> {
            AppEvent.User.Settings.UpdateNotifications(input as AccountNotificationsSettings)
        }
        24 -> {
            input as Unit
            NotificationsUpdateResult
        }
        25 -> {
            input as DialogPositive
            AlarmSettingsRequested
        }
        else -> {
            // Any index outside 0–25, including negative ones, lands here and expects a
            // DialogNegative.
            input as DialogNegative
            AlarmSettingsDismissed
        }
    }
}
