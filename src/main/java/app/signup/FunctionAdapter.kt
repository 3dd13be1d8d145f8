/*
 * Holds one function type whose kind picks one of 29 conversions, numbered 0 to 28, that turn
 * stream values into requests, user events or plain values. Any other kind treats the input as a
 * String and returns whether it is empty. Every branch casts its input first, so a value of the
 * wrong type makes it throw. A mapping must therefore be created with the kind that matches the
 * stream it is applied to.
 */
package app.signup

import app.booking.model.ActionResult
import app.booking.model.BookingWithId
import app.booking.state.BookingAction
import app.booking.state.StartBooking
import app.booking.state.StartCancelling
import app.booking.state.Summary
import app.membership.EmailProvided
import app.navigation.OptionalValue
import app.output.Notify
import app.refresh.RefreshPayload
import com.talsatro.nortevan.appmodel.AppEvent.User
import com.talsatro.nortevan.appmodel.FormValidation
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.ClassBookingInfo
import com.talsatro.nortevan.data.DbTorraVioDialogSettings
import com.talsatro.nortevan.data.DbCompany
import com.talsatro.nortevan.data.FamilyMemberBookingState
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import dialog.NotificationsEvent
import dialog.ReferralsEvent
import dialog.SettingsToggleEvent

// Mapping functions for the sign-up event streams, selected by [kind]
class FunctionAdapter(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        return when (kind) {
            0 -> User.Classes.BookingFinished(p as FullClassesDetailsWithBookings)
            1 -> (p as DbTorraVioDialogSettings).showReminderDialog
            2 -> {
                p as ClassesUpdateRequest
                User.ChooseScreen(Screen.SETTINGS_CLASS_REMINDER)
            }
            3 -> {
                p as Unit
                true
            }
            4 -> User.Refresh(p as RefreshPayload)
            5 -> {
                p as ClassesRefreshRequest
                User.Classes.HideOverlappingDialog
            }
            // Kinds 6 and 7 take a pair of a request and class details. The details must be
            // non-null, and only the request's relationId is kept.
            6 -> StartCancelling((p as Pair<*, *>).second!! as FullClassesDetailsWithBookings, (p.first as ClassesCancelRequest).relationId)
            7 -> StartBooking((p as Pair<*, *>).second!! as FullClassesDetailsWithBookings, (p.first as ClassesBookingRequest).relationId)
            8 -> (p as ClassesListRequest).action
            // Unwraps the OptionalValue in the second slot and keeps the first value as it is.
            9 -> (p as Pair<*, *>).first to (p.second as OptionalValue<*>).value
            // Gives an empty OptionalValue when the summary result is not a BookingWithId.
            10 -> OptionalValue((p as Summary).result as? BookingWithId)
            11 -> ((p as BookingWithId).info as ClassBookingInfo).signedUp
            12 -> {
                p as BookingWithId
                Unit
            }
            // Throws when the booking state has no bookingId.
            13 -> ClassesCancelRequest((p as FamilyMemberBookingState).bookingId!!, p.accountRelationId)
            // Any answer other than DialogPositive gives BookingAction(false).
            14 -> BookingAction(p == dialog.DialogPositive)
            15 -> ClassesListRequest(p as BookingAction)
            // There is no else branch, so a new SettingsToggleEvent subtype must be handled here.
            16 -> when (p as SettingsToggleEvent) { ReferralsEvent -> ClassesUpdateRequest; NotificationsEvent -> ClassesLoadRequest }
            17 -> {
                p as Unit
                ClassesRefreshRequest
            }
            18 -> {
                p as Unit
                ClassesResetRequest
            }
            19 -> ClassesBookingRequest((p as FamilyMemberBookingState).accountRelationId)
            20 -> (p as DbCompany).name
            21 ->
                {
                    p as ActionResult
                    User.ChooseScreen(Screen.FIND_MEMBERSHIP_CONFIRM_EMAIL)
                }
            22 -> (p as DbCompany).id
            23 ->
                {
                    // Kinds 23 and 24 drop the Long and always yield an empty string.
                    p as Long
                    ""
                }
            24 ->
                {
                    p as Long
                    ""
                }
            25 -> (p as EmailProvided).email
            26 -> OptionalValue(FormValidation.validateEmail(p as String))
            // A null value yields an empty string.
            27 -> (p as OptionalValue<*>).value as String? ?: ""
            28 -> (p as Notify).message
            else -> (p as String).isEmpty()
        }
    }
}
