package app.signup

import app.booking.overlap.OverlappingSessionsDialog
import app.booking2.ClassBookingDialogPresenter
import app.calendar.FamilyMemberState
import app.dialogs.DialogPresenter
import app.support.formatDuration
import bookings.FamilyMemberBooking
import com.talsatro.nortevan.data.WithLocalStartEndDateTime
import com.talsatro.nortevan.widget.SignUpInfoView
import di.appComponent
import dialog.DialogState
import io.reactivex.Observable
import java.time.Instant
import java.time.LocalDateTime

/* How the class sign-up screen drives its child views and dialogs, and the texts of its class box. */

/** The answers of the booking dialog. */
val ClassBookingDialogPresenter.events: Observable<Any> get() = eventS

internal val OverlappingSessionsDialog.events: Observable<Any> get() = eventS

/** Shows [state], or hides the dialog for null. */
fun DialogPresenter.showDialog(state: DialogState?) = show(state)

/** Shows the booking row of [state]: the member's booking and the class name. */
fun SignUpInfoView.bindBooking(state: FamilyMemberState) =
    bindBooking(FamilyMemberBooking(state.fmBookingState, state.className))

/** The local date-time of [instant] in the app's zone. */
fun parseLocalDateTime(instant: Instant): LocalDateTime = LocalDateTime.ofInstant(instant, appComponent().zoneId)

/** "HH:mm" of [dateTime]. */
fun formatTime24h(dateTime: LocalDateTime): String = support.formatTime24h(dateTime)

/** The length of the class, "1h 30min". */
fun formatDuration(details: WithLocalStartEndDateTime): String = details.formatDuration()
