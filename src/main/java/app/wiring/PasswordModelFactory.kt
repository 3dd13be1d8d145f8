package app.wiring

import app.booking.state.BookingDispatcher
import app.mapping.MappingFunctions
import app.mapping2.CombinerFunction
import app.navigation.OptionalValue
import app.navigation.filterPresent
import app.navigation.shareLatest
import app.nopassword.FunctionAdapter
import app.output.AppModelOutput
import app.profile.edit.ActionHandler
import dh.a0_2
import dh.f0_2
import io.reactivex.Observable
import login.BackPressed
import login.LoginEvent
import login.PasswordProvided
import perfectscore.PerfectScoreEventMapper

typealias PasswordModel = (AppModelOutput, Observable<Any>) -> Pair<Observable<*>, Observable<*>>

// Builds the password screen state and the events it emits from the app model and the screen's events
object PasswordModelFactory : PasswordModel {
    override fun invoke(appModel: AppModelOutput, navEvents: Observable<Any>): Pair<Observable<*>, Observable<*>> {
        val authModel = appModel.auth

        val authInProgressS = authModel.authInProgressS
        val busyState = appModel.isBusyS
        val emailValidation = authModel.emailValidationS
        // starts with an empty value until a password is provided
        val emailInput = Observable.B(
            f0_2(navEvents.F(PasswordProvided::class.java), FunctionAdapter(14, PerfectScoreEventMapper(24)), 3),
            f0_2(authInProgressS, FunctionAdapter(15, PerfectScoreEventMapper(29)), 3)
        ).I(OptionalValue(null))
        // emailInput feeds both the state and performLogin, so both read it alongside
        // authInProgressS.
        val emailWithProgress = Observable.l(emailInput, authInProgressS, BookingDispatcher(22))

        val state = Observable.l(
            Observable.l(busyState, emailValidation, MappingFunctions(23)),
            emailWithProgress,
            CombinerFunction(23)
        ).shareLatest()

        // The input goes through two mapping stages: PerfectScoreEventMapper(25) in the inner
        // stage, then PerfectScoreEventMapper(26) around it. PasswordProvided reaches the outgoing
        // events only this way.
        val performLogin = f0_2(
            a0_2(
                emailInput.filterPresent().P(authInProgressS, FunctionAdapter(16, ActionHandler(16))),
                FunctionAdapter(10, PerfectScoreEventMapper(25)),
                0
            ),
            FunctionAdapter(11, PerfectScoreEventMapper(26)),
            3
        )

        val loginEvents = f0_2(navEvents.F(LoginEvent::class.java), FunctionAdapter(12, PerfectScoreEventMapper(27)), 3)

        // Outgoing events come only from BackPressed, performLogin and LoginEvent. authInProgressS
        // affects them only through emailInput.
        val events = Observable.C(
            f0_2(navEvents.F(BackPressed::class.java), FunctionAdapter(13, PerfectScoreEventMapper(28)), 3),
            performLogin,
            loginEvents
        )

        return Pair(state, events)
    }
}
