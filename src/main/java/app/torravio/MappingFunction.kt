/*
 * Implements apply for ug.l_2 by running a wrapped lambda, with kind choosing both the delegate
 * class expected and what is returned. Kinds 0 to 2 cast the lambda's result to a fixed type.
 * Kinds 3 to 5 call the lambda only for its effect and return a fixed object. Any other kind runs
 * an app.companies.MappingFunction and expects a PeriodSelected.
 */
package app.torravio

import app.notifications.settings.ReminderSettingsLambda
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.AccountNotificationsSettings

// Wraps a lambda as a mapper; kind selects the lambda type and the mapped result.
class MappingFunction(private val delegate: Any, private val kind: Int) : ug.l_2<Any, Any?> {
    override fun apply(t0: Any): Any? {
        // A delegate of another class, or a result of another type, fails with ClassCastException;
        // kind 6 from TorraVioViewHolder takes the else branch.
        when (kind) {
            0 -> {
                val event = (delegate as ReminderSettingsLambda).invoke(t0) as AppEvent.User.ShowAlarmSettings
                return event
            }
            1 -> {
                val settings = (delegate as ReminderSettingsLambda).invoke(t0) as TorraVioSettings
                return settings
            }
            2 -> {
                val settings = (delegate as ReminderSettingsLambda).invoke(t0) as AccountNotificationsSettings
                return settings
            }
            3 -> {
                (delegate as ReminderSettingsLambda).invoke(t0)
                return NotificationsUpdateResult
            }
            4 -> {
                (delegate as ReminderSettingsLambda).invoke(t0)
                return AlarmSettingsEvent
            }
            5 -> {
                (delegate as ReminderSettingsLambda).invoke(t0)
                return AlarmSettingsResult
            }
            else -> {
                val period = (delegate as app.companies.MappingFunction).invoke(t0) as PeriodSelected
                return period
            }
        }
    }
}
