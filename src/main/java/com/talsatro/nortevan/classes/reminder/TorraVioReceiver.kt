/*
 * Handles a reminder alarm. It reads the reminder id from the intent, loads all class reminders,
 * picks the one with that id and asks the reminder manager's creator to show its notification. The
 * StartApplication event is published as soon as the load starts, without waiting for it to
 * finish.
 */
package com.talsatro.nortevan.classes.reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.navigation.publishEvent
import app.output.ReminderManager
import app.wiring.AppProviders
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class TorraVioReceiver : BroadcastReceiver() {

  val disposables = CompositeDisposable()
  val database: INewNorteVanDb by lazy { AppProviders.norteVanDb() }
  val reminderManager: ReminderManager by lazy { AppProviders.provideReminderManager() }

  override fun onReceive(context: Context, intent: Intent) {
    // If the extra is absent, the id is -1.
    val reminderId = intent.getLongExtra("TorraVioReceiver.REMINDER_EXTRAS", -1L)

    val disposable =
        database
            .loadDbClassReminders()
            .map { reminders -> reminders.single { reminder -> reminder.id == reminderId } }
            .subscribeBy(
                onError = { error -> Log.e("TorraVioReceiver", "Could not load reminder $reminderId", error) },
                onSuccess = { reminder -> reminderManager.creator.displayNotification(context, reminder!!) })
    disposables.add(disposable)
    publishEvent(AppProviders.appStateProvider().eventS, AppEvent.System.StartApplication(true))
  }

  companion object {
    const val DEFAULT_ID = 0
  }
}
