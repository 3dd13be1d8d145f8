package perfectscore

import app.booking.state.BookConfirmation
import app.booking.state.BookingAction
import app.booking.state.CancelConfirmation
import app.booking.state.StartBooking
import app.booking.state.StartCancelling
import app.booking.state.Waiting
import app.navigation.OptionalValue
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.DbPerfectScoreLevel
import login.CredentialsWithError
import login.PasswordProvided

/**
 * The map and filter steps of three models, one [kind] a step: 0 to 3 the perfect score screen,
 * 10 to 23 the class booking flow (createBookingState), 24 to 29 the password screen. Each step
 * takes the one input its call site gives.
 */
class PerfectScoreEventMapper(val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        // Closing the points explanation hides it.
        0 -> false
        // The level shown is the type of the member's current level.
        1 -> (value as DbPerfectScoreLevel).type
        // The terms still need accepting while a terms link is present.
        2 -> (value as OptionalValue<*>).value != null
        3 -> AppEvent.User.PerfectScore.Refresh
        // The guest flag goes on as it is.
        10 -> value
        // A confirmed cancellation goes on as it is.
        11 -> value
        // Once a booking or cancellation is confirmed, the flow waits for the server.
        12 -> Waiting
        // A booking action that starts nothing (BookingAction.Idle) gets the no-membership notice.
        13 -> value == BookingAction.Idle
        // A booking start (paired with the guest flag) gives the class and whose booking it is.
        14 -> ((value as Pair<*, *>).first as StartBooking).let { Pair(it.detailsWithBookings, it.relationId) }
        // The dialog's cancel closes it (a confirmation books, cancels or closes the summary in its
        // own step).
        15 -> !(value as BookingAction).isConfirmed
        // A step of the dialog after the summary closes it.
        16 -> app.booking.state.Idle
        // A booking start asks to confirm the booking.
        17 -> (value as Pair<*, *>).let { (details, relationId) ->
            BookConfirmation(details as com.talsatro.nortevan.data.FullClassesDetailsWithBookings, relationId as Long?)
        }
        // A cancellation start (paired with the guest flag) gives the class and whose booking it is.
        18 -> ((value as Pair<*, *>).first as StartCancelling).let { Pair(it.detailsWithBookings, it.relationId) }
        // A cancellation start asks to confirm the cancellation.
        19 -> (value as Pair<*, *>).let { (details, relationId) ->
            CancelConfirmation(details as com.talsatro.nortevan.data.FullClassesDetailsWithBookings, relationId as Long?)
        }
        // The other booking actions are handled only for their effect; the value goes on as it is.
        22 -> value
        // Only the cancellations of a class reach the confirmations.
        23 -> value is AppEvent.User.Classes.CancelBooking
        // A typed password is the password input.
        24 -> OptionalValue((value as PasswordProvided).password)
        // Valid credentials log in: the validation passed (an empty error) for a non-empty password.
        25 -> (value as CredentialsWithError).error == ""
        26 -> (value as CredentialsWithError).let { AppEvent.User.Auth.Login(it.email, it.password) }
        // "Forgot password" opens the password reset.
        27 -> AppEvent.User.ChooseScreen(Screen.RESET_PASSWORD)
        // Back returns to the e-mail step of the login.
        28 -> AppEvent.User.ChooseScreen(Screen.LOGIN)
        // A new e-mail clears the password input.
        29 -> OptionalValue<String>(null)
        else -> throw IllegalArgumentException("PerfectScoreEventMapper: no case $kind")
    }
}
