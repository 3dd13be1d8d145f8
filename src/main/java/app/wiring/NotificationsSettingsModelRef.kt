package app.wiring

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
import dg.c_2
import dh.f0_2
import io.reactivex.Observable
import notifications.settings.ChangeSettingEvent
import notifications.settings.SettingsSaveRequested

fun notificationsSettingsModelImpl(output: AppModelOutput, events: Observable<AppEvent>) = output.settingsOutput.run {
    // The subject starts empty, so state shows no settings until stored settings or a change
    // arrive.
    val settingsSubject = c_2.R(OptionalValue(null))
    // Both the change handling and the save command read the current settings from here.
    val latestSettings = materializeLatest(settingsSubject)
    // Each change is applied to the latest settings, not to the stored ones.
    val changes = events.F(ChangeSettingEvent::class.java).P(latestSettings, Mapper(6, SwitchFunction(9)))
    // Stored settings and user changes both feed the subject that holds the current settings.
    subscribeWith(Observable.B(f0_2(notificationSettingsS, Mapper(7, Factory(19)), 3), changes), settingsSubject)
    val state = Observable.l(settingsSubject, pushPermissionS, ConstantFactory4(21))
    // A save request emits a command built from the settings current at that moment.
    val commands = f0_2(takeUntilOther(events.F(SettingsSaveRequested::class.java), latestSettings), Mapper(8, Factory(20)), 3)
    state to commands
}
