package app.wiring

import app.output.AppModelOutput
import app.registration.RegisterData
import app.registration.RegistrationClose
import app.registration.RegistrationMapper
import app.registration.RegistrationState
import app.registration.ValidateData
import app.wiring.readers.g8.isBusyS
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * The registration screen's model: the form's checks (on leaving a field and on submit) with the
 * app's busy flag as its state; a submit whose fields all pass registers ([RegistrationMapper]'s
 * Register event), and leaving the form goes back to the login.
 */
fun registrationModel(appModelOutput: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
    val mapper = RegistrationMapper()
    val submitS = events.ofType(RegisterData::class.java).map { it to mapper.registerValidateMapper(it) }.share()
    val formS = Observable.merge(events.ofType(ValidateData::class.java).map(mapper.validateMapper), submitS.map { it.second })
        .startWith(RegistrationState(email = null))
    val state = Observable.combineLatest(formS, appModelOutput.isBusyS, BiFunction { form: RegistrationState, busy: Boolean -> form.copy(isInProgress = busy) })
    val valid = { form: RegistrationState -> listOf(form.firstNameError, form.lastNameError, form.emailError, form.passwordError).all { it == null } }
    val actions = Observable.merge(
        submitS.filter { valid(it.second) }.map { mapper.eventMapper(it.first) },
        events.ofType(RegistrationClose::class.java).map { AppEvent.User.ChooseScreen(Screen.LOGIN, keepBackstack = false) },
    )
    return Pair(state, actions)
}
