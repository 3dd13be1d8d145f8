/*
 * After a boot broadcast, this receiver calls rescheduleAll with the current time when exact
 * alarms can be scheduled. It then publishes a StartApplication event to the app state's event
 * stream whether or not that permission is granted.
 */
package com.talsatro.nortevan.classes.reminder

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.AlarmManagerCompat
import app.navigation.publishEvent
import app.output.ReminderManager
import app.wiring.AppProviders
import com.talsatro.nortevan.appmodel.AppEvent
import java.time.Instant

class BootReceiver : BroadcastReceiver() {

  /**
   * Holds the standard and locked boot broadcasts plus vendor quick-boot actions. Any other
   * action, including one from a null intent, is ignored.
   */
  val bootActions =
      setOf(
          "android.intent.action.BOOT_COMPLETED",
          "android.intent.action.QUICKBOOT_POWERON",
          "android.intent.action.LOCKED_BOOT_COMPLETED",
          "com.htc.intent.action.QUICKBOOT_POWERON",
      )

  override fun onReceive(context: Context?, intent: Intent?) {
    if (bootActions.contains(intent?.action)) {
      val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager

      // AlarmManagerCompat checks the API level itself, so no SDK check is needed here.
      if (alarmManager != null && AlarmManagerCompat.canScheduleExactAlarms(alarmManager)) {
        val reminderManager: ReminderManager = AppProviders.provideReminderManager()
        reminderManager.rescheduleAll(Instant.now())
      }
      publishEvent(AppProviders.appStateProvider().eventS, AppEvent.System.StartApplication(true))
    }
  }
}
