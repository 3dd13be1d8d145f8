/*
 * Merges provided passwords and auth email updates into one input stream, and joins it with the
 * busy flag, email validation and the auth email to form the screen state. Each present input,
 * paired with the latest auth email and let through a filter, becomes a login event. Login events
 * are merged with the back and home-club-disabled events.
 */
package app.wiring

import app.booking.state.BookingDispatcher
import app.mapping.MappingFunctions
import app.mapping2.CombinerFunction
import app.navigation.OptionalValue
import app.navigation.filterPresent
import app.navigation.shareLatest
import app.nopassword.FunctionAdapter
import app.output.AppModelOutput
import app.wiring.readers.g8.*
import app.profile.edit.ActionHandler
import io.reactivex.Observable
import login.BackPressed
import login.HomeClubDisabled
import login.PasswordProvided
import perfectscore.PerfectScoreEventMapper

typealias PasswordModel = (AppModelOutput, Observable<Any>) -> Pair<Observable<*>, Observable<*>>

// Builds the password screen state and the events it emits from the app model and the screen's events
object PasswordModelFactory : PasswordModel {
    override fun invoke(appModel: AppModelOutput, navEvents: Observable<Any>): Pair<Observable<*>, Observable<*>> {
        val authModel = appModel.auth

        val authInProgressS = authModel.email
        val busyState = appModel.isBusyS
        val emailValidation = authModel.emailValidationS
        // starts with an empty value until a password is provided
        val emailInput = Observable.merge(
            navEvents.ofType(PasswordProvided::class.java).map(FunctionAdapter(14, PerfectScoreEventMapper(24))),
            authInProgressS.map(FunctionAdapter(15, PerfectScoreEventMapper(29)))
        ).startWith(OptionalValue(null))
        // Because emailInput starts with its empty seed, this pair can emit as soon as
        // authInProgressS has emitted once.
        val emailWithProgress = Observable.combineLatest(emailInput, authInProgressS, BookingDispatcher(22, ActionHandler(16)))

        // Busy and validation are combined first and the result is then joined with the email
        // pair, so state waits until busyState, emailValidation and authInProgressS have all
        // emitted.
        val state = Observable.combineLatest(
            Observable.combineLatest(busyState, emailValidation, MappingFunctions(23)),
            emailWithProgress,
            CombinerFunction(23)
        ).shareLatest()

        // filterPresent drops the empty seed, so it never triggers a login. withLatestFrom fires
        // only when input arrives, and it drops any input that comes before authInProgressS has a
        // value.
        val performLogin = (
            (
                emailInput.filterPresent().withLatestFrom(authInProgressS, FunctionAdapter(16, ActionHandler(16)))).filter(
                FunctionAdapter(10, PerfectScoreEventMapper(25)),
            )).map(
            FunctionAdapter(11, PerfectScoreEventMapper(26)),
        )

        // Each HomeClubDisabled event maps straight to one outgoing event, with no dependence on
        // the auth state.
        val loginEvents = navEvents.ofType(HomeClubDisabled::class.java).map(FunctionAdapter(12, PerfectScoreEventMapper(27)))

        val events = Observable.merge(
            navEvents.ofType(BackPressed::class.java).map(FunctionAdapter(13, PerfectScoreEventMapper(28))),
            performLogin,
            loginEvents
        )

        return Pair(state, events)
    }
}
