/*
 * Builds the class-reminder settings model from the settings and class-reminder outputs plus the
 * screen's events. It returns the state stream paired with a stream of app events. The stored
 * settings and the selected period are replayed and shared, so the state, the dialog check and the
 * save all read the same latest values.
 */
package app.wiring

import app.navigation.OptionalValue
import app.notifications.settings.ReminderSettingsLambda
import app.output.AppModelOutput
import app.torravio.AlarmSettingsEvent
import app.torravio.NotificationsUpdateResult
import app.torravio.PeriodSelected
import app.torravio.TorraVioItem
import app.torravio.TorraVioScreenState
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.TorraVioPeriod
import io.reactivex.Observable
import io.reactivex.functions.Function3

/**
 * The class-reminder settings screen (TorraVioSettingsActivity), through ReminderSettingsLambda's
 * steps 15-23: the periods, the stored one or the one just picked selected; Save stores the picked
 * period in the notification settings (UpdateNotifications). Picking a period while exact alarms
 * are not allowed shows the dialog, whose positive answer opens the alarm settings.
 */
object TorraVioModelFunction : (AppModelOutput, Observable<Any>) -> Pair<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(output: AppModelOutput, events: Observable<Any>): Pair<Any, Any> {
        val settings = output.settingsOutput
        // replay(1) lets later subscribers, such as withLatestFrom in the save step, receive the
        // last stored value at once. refCount subscribes upstream only while anyone listens.
        val storedS = settings.notificationsSettingsS.map { it as OptionalValue<*> }.replay(1).refCount()
        // The selection starts from the stored period, and each PeriodSelected then replaces it. A
        // null step result makes `!!` throw inside the stream.
        val selectedS = Observable.merge(
            storedS.map { ReminderSettingsLambda(16)(it)!! },
            events.ofType(PeriodSelected::class.java).map { ReminderSettingsLambda(15)(it)!! },
        ).replay(1).refCount()
        // startWith(true) lets this emit before the permission stream does. The dialog is true
        // only when step 19 of a selected period yields true and granted is not true. If no period
        // is selected, the null comparison gives false.
        val dialogS = Observable.combineLatest(
            selectedS, (output.classReminders.isAlarmPermissionGrantedS as Observable<Any>).startWith(true),
            io.reactivex.functions.BiFunction { selected: Any, granted: Any ->
                ((selected as OptionalValue<*>).value as TorraVioPeriod?)?.let { ReminderSettingsLambda(19)(it) } == true && granted != true
            },
        )
        // Emits only after the items, the in-progress flag and the dialog flag have each produced
        // a value.
        @Suppress("UNCHECKED_CAST")
        val state = Observable.combineLatest(
            selectedS.map { ReminderSettingsLambda(17)(it)!! }, settings.notificationsSettingsInProgressS, dialogS,
            Function3 { items: Any, busy: Any, dialog: Boolean -> TorraVioScreenState(items as List<TorraVioItem>, busy == true, dialog) },
        )
        // If selectedS or storedS has not yet emitted, a NotificationsUpdateResult is dropped.
        // With no stored settings, the value stays null and is filtered out, so no update is sent.
        val saveS = events.ofType(NotificationsUpdateResult::class.java)
            .withLatestFrom(selectedS, storedS, Function3 { _: Any, selected: Any, stored: OptionalValue<*> ->
                OptionalValue(stored.value?.let { ReminderSettingsLambda(22)(Pair(ReminderSettingsLambda(21)(selected), it)) })
            })
            .filter { it.value != null }
            .map { ReminderSettingsLambda(23)(it.value)!! }
        val alarmS = events.ofType(AlarmSettingsEvent::class.java).map { AppEvent.User.ShowAlarmSettings }
        return Pair(state, Observable.merge(saveS, alarmS))
    }
}
