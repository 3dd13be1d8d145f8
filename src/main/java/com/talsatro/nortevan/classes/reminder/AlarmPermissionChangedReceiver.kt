/*
 * On Android 12 and later, when the system broadcasts a change to the exact-alarm permission and
 * the permission is now granted, this receiver calls the reminder manager's rescheduleAll with the
 * current time.
 */
package com.talsatro.nortevan.classes.reminder

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import app.output.ReminderManager
import app.wiring.AppProviders
import java.time.Instant

class AlarmPermissionChangedReceiver : BroadcastReceiver() {

  override fun onReceive(context: Context?, intent: Intent?) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
        intent?.action == "android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED"
    ) {
      // A null context or a missing service leaves alarmManager null, so nothing is rescheduled.
      val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
      if (alarmManager?.canScheduleExactAlarms() == true) {
        val reminderManager: ReminderManager = AppProviders.provideReminderManager()
        reminderManager.rescheduleAll(Instant.now())
      }
    }
  }
}
