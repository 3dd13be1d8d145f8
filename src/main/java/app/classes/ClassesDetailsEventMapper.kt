package app.classes

import app.booking.state.BookingAction
import app.booking.state.StartBooking
import app.booking.state.StartCancelling
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import dialog.DialogConfirmed

/**
 * The map steps of the class details screen: [kind] picks the step, each taking the one input its
 * call site gives (see ClassesDetailsScreenView) and giving the screen event.
 */
class ClassesDetailsEventMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        // Pull to refresh reloads the details.
        4 -> ClassesDetailsRefresh
        // Any answer of the overlapping-classes dialog closes it.
        5 -> OverlappingDialogDismissed
        // The answer of the PT booking dialog goes on as it is.
        6 -> value
        // A tap on the participant icons or their info opens the participants list.
        7 -> AppEvent.User.ChooseScreen(Screen.CLASSES_PARTICIPANTS)
        // "Sign up family" opens the sign-up screen.
        8 -> AppEvent.User.ChooseScreen(Screen.CLASSES_SIGNUP)
        // The snack bar says the profile is hidden; tapping it opens the profile to change that.
        9 -> AppEvent.User.ChooseScreen(Screen.PROFILE_EDIT)
        10 -> TrainerBoxClicked
        // The booking dialog's confirm button confirms the action, any other answer drops it.
        11 -> BookingAction(value == DialogConfirmed)
        // A tap on the class box: its intent is not known here, so it goes on unchanged.
        12 -> value
        13 -> BookingActionRequested(value as StartCancelling)
        14 -> BookingActionRequested(value as StartBooking)
        15 -> BookingActionRequested(value as BookingAction)
        // The favourite star: the box knows no state, so the click goes on unchanged.
        16 -> value
        // Yes in the reminders dialog turns class reminders on, no turns them off.
        17 -> if (value == DialogConfirmed) RemindersSwitchedOn else RemindersSwitchedOff
        // The answer of the PT cancelling dialog goes on as it is.
        else -> value
    }
}
