/*
 * Keeps the notification settings being edited in a BehaviorRelay that starts empty. The relay is
 * fed by stored settings and by each user change applied to its latest value. State combines it
 * with the push permission, and each save request becomes a command built from the latest
 * settings.
 */
package app.wiring

import app.wiring.readers.g5.*
import app.wiring.readers.g2.pushPermissionS
import app.calendar.SwitchFunction
import app.clubs.screen.Factory
import app.clubs.screen.Mapper
import app.constants.ConstantFactory4
import app.navigation.OptionalValue
import app.navigation.materializeLatest
import app.navigation.subscribeWith
import app.navigation.takeUntilOther
import com.talsatro.nortevan.appmodel.AppEvent
import app.output.AppModelOutput
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import notifications.settings.ChangeSettingEvent
import notifications.settings.SettingsSaveRequested

fun notificationsSettingsModelImpl(output: AppModelOutput, events: Observable<AppEvent>) = output.settingsOutput.run {
    // The default OptionalValue(null) means subscribers get a value at once, before any stored
    // settings arrive.
    val settingsSubject = BehaviorRelay.createDefault(OptionalValue(null))
    val latestSettings = materializeLatest(settingsSubject)
    // withLatestFrom pairs each change with the current settings, so every change is applied on
    // top of the previous ones. Changes that arrive before latestSettings has emitted are dropped.
    val changes = events.ofType(ChangeSettingEvent::class.java).withLatestFrom(latestSettings, Mapper(6, SwitchFunction(9)))
    // Stored settings and user changes both feed the subject that holds the current settings.
    subscribeWith(Observable.merge(notificationSettingsS.map(Mapper(7, Factory(19))), changes), settingsSubject)
    // Because the relay already holds a value, state can emit as soon as the push permission
    // emits.
    val state = Observable.combineLatest(settingsSubject, pushPermissionS, ConstantFactory4(21))
    // Save requests are tied to the latest settings through takeUntilOther before Factory case 20
    // maps them to commands.
    val commands = takeUntilOther(events.ofType(SettingsSaveRequested::class.java), latestSettings).map(Mapper(8, Factory(20)))
    state to commands
}
