/*
 * Lets the class details screen drive its child views and dialogs through one set of names: each
 * render function hands a state to that view's own bind or update call, and the events properties
 * give the dialogs' answers as plain streams for the screen to map.
 */
package app.classes

import app.booking.overlap.OverlappingSessionsDialog
import app.booking.overlap.OverlappingSessionsState
import app.booking2.ClassBookingDialogPresenter
import app.calendar.FamilyMemberState
import app.dialogs.DialogPresenter
import bookings.FamilyMemberBooking
import com.talsatro.nortevan.classes.details.ClassesDetailsTrainerBoxView
import com.talsatro.nortevan.classes.details.participants.ParticipantsIcons
import com.talsatro.nortevan.widget.SignUpInfoView
import dialog.DialogState
import io.reactivex.Observable

/* How the class details screen drives its child views and dialogs. */

internal fun ClassesDetailsTrainerBoxView.render(state: TrainerBoxState?) = bindTrainer(state)

internal fun ParticipantsIcons.render(state: app.classes.participants.State) = accept(state)

/**
 * The sign-up info view binds a FamilyMemberBooking, so the member's booking state and the class
 * name are wrapped together here.
 */
internal fun SignUpInfoView.render(state: FamilyMemberState) =
    bindBooking(FamilyMemberBooking(state.fmBookingState, state.className))

/** The answers of the booking dialog. */
internal val ClassBookingDialogPresenter.events: Observable<Any> get() = eventS

/** Shows [state], or hides the dialog for null. */
internal fun DialogPresenter.renderState(state: DialogState?) = show(state)

internal fun DialogPresenter.dismiss() = dispose()

/**
 * Typed as Observable, so callers can only subscribe to the dialog's answers.
 */
internal val OverlappingSessionsDialog.events: Observable<Any> get() = eventS

internal fun OverlappingSessionsDialog.renderOverlapState(state: OverlappingSessionsState) = updateDialog(state)

internal fun OverlappingSessionsDialog.dismiss() = dismissDialog()
