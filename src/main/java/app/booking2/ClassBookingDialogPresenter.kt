/*
 * Shows a modal booking dialog that follows BookingOutcome states, turning each state into a
 * DialogState and rendering it. States arrive through accept or renderState. A state equal to the
 * last one is ignored. A visible state creates the AlertDialog once, and later states re-render
 * into the same DialogView. Idle, null or a summary with an empty status dismisses the dialog. The
 * builder methods choose images and localized strings. Confirmation states depend on whether the
 * given relation already has a booking, and summary states depend on the result's sign-up flags or
 * its failure. Events from the dialog view are forwarded into the presenter's own subject, which
 * is exposed as eventS.
 */
package app.booking2

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.booking.state.BookConfirmation
import app.booking.state.BookingOutcome
import app.booking.state.CancelConfirmation
import app.booking.state.Idle
import app.booking.state.NoMembership
import app.booking.state.Summary
import app.booking.state.Waiting
import app.wiring.AppProviders
import app.wiring.EventSink
import app.navigation.CurrentActivityHolder
import app.navigation.StringResolver
import app.navigation.subscribeWith
import app.support.ClassDateMapper
import app.support.formatTime24h
import app.support.parseLocalDateTime
import app.support.toClassDetailsState
import com.talsatro.nortevan.api.RetrofitNorteVanApi
import com.talsatro.nortevan.appresult.BookingWithId
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.appresult.ResultStatus
import com.talsatro.nortevan.appresult.StatusResult
import com.talsatro.nortevan.classes.ClassesDetailsBoxView
import com.talsatro.nortevan.data.ClassBookingInfo
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.nortevan.perfectgymgo2.babelgroup.R
import dialog.DialogState
import dialog.DialogView

class ClassBookingDialogPresenter(
    private val context: Context
) : EventSink {
    /**
     * Receives the dialog view's events through the subscription made when the dialog is created,
     * and is published as eventS.
     */
    private val eventSubject = dg.e_2<Any>()
    /**
     * Set only together with the first dialog creation and reused by every later render.
     */
    private var dialogView: DialogView? = null
    var dialog: AlertDialog? = null
    /**
     * Starts as null, so a first call of renderState(null) returns at once without touching the
     * dialog.
     */
    private var renderedState: BookingOutcome? = null

    override val eventS: pg.g_2<Any> = eventSubject

    override fun accept(event: Any?) {
        // Any event that is not a BookingOutcome or null makes this cast throw ClassCastException.
        renderState(event as BookingOutcome?)
    }

    fun renderState(state: BookingOutcome?) {
        // Compares with equals, so re-sending an equal state neither recreates nor re-renders the
        // dialog.
        if (renderedState == state) return
        renderedState = state

        // The dialog is hidden when idle and for a result whose status is empty.
        val shouldShowLoader = state != null && state != Idle &&
                ((state as? Summary)?.result as? StatusResult)?.let { result ->
                    !ResultStatus.isEmpty(result.status)
                } ?: true

        // For example, Idle gives false, and a Summary whose StatusResult has an empty status
        // gives false. Waiting, or a Summary holding a non-StatusResult, reaches the elvis default
        // and gives true.
        if (shouldShowLoader) {
            // Builds the dialog only when none is showing, so consecutive visible states keep one
            // window and only its content changes.
            if (dialog == null) {
                val view = ClassesDetailsBoxView(context)
                val presenter = DialogView(context, view)
                // Forwards the dialog view's events into eventSubject, so subscribers of eventS
                // see them without knowing the view.
                presenter.eventS.subscribeWith(eventSubject)
                dialogView = presenter

                val builder = AlertDialog.Builder(presenter.context, R.style.BaseDialogTheme)
                builder.setView(presenter)
                val createdDialog = builder.create()
                // A non-cancelable dialog cannot be closed by back or an outside tap, so only the
                // else branch below removes it.
                createdDialog.setCancelable(false)
                createdDialog.show()
                dialog = createdDialog
            }
        } else {
            dialog?.dismiss()
            // Clearing the field lets the next visible state build a fresh dialog.
            dialog = null
        }

        // This when is used as an expression without else, so the compiler requires every
        // BookingOutcome case to be handled here.
        val dialogState: DialogState = when (state) {
            NoMembership -> DialogState(
                image = R.drawable.membership_not_found_image,
                title = getString(R.string.android_class_booking_no_membership_title),
                message = getString(R.string.android_class_booking_no_membership_message),
                primaryButtonText = getString(R.string.android_dialog_booking_error_button_confirm)
            )

            is BookConfirmation -> buildConfirmationDialogState(state.detailsWithBookings, state.relationId)

            is CancelConfirmation -> buildConfirmationDialogState(state.detailsWithBookings, state.relationId)

            Waiting -> DialogState(
                image = R.drawable.animated_progressbar,
                title = getString(R.string.android_dialog_booking_waiting_title),
                message = getString(R.string.android_dialog_booking_waiting_description)
            )

            is Summary -> buildSummaryDialogState(state)

            // An empty DialogState is the content for the hidden cases.
            Idle, null -> DialogState()
        }

        // Runs on both the show and hide paths, after the visibility decision.
        dialogView?.render(dialogState)
    }

    private fun buildSummaryDialogState(state: Summary): DialogState {
        val result = state.result
        return if (result is BookingWithId) {
            when {
                // The reserve-list flag is checked before signedUp, so a reserve-list booking
                // shows the reservation success even when signedUp is also true.
                result.info.signedUpOnReserveList -> DialogState(
                    // drawable resource id
                    image = 2131165531,
                    title = getString(R.string.android_dialog_booking_success_reservation_title),
                    message = getString(R.string.android_dialog_booking_success_reservation_description),
                    primaryButtonText = getString(R.string.android_dialog_booking_success_button_confirm)
                )

                result.info.signedUp -> {
                    // Without class details the sign-up message falls back to an empty string.
                    val details = state.details.details
                    DialogState(
                        image = R.drawable.ic_booked,
                        title = getString(R.string.android_dialog_booking_success_sign_up_title),
                        message = if (details != null) {
                            getString(
                                R.string.android_dialog_booking_success_sign_up_description,
                                details.name,
                                ClassDateMapper.formatDate(details),
                                details.startDate.parseLocalDateTime().formatTime24h()
                            )
                        } else {
                            ""
                        },
                        primaryButtonText = getString(R.string.android_dialog_booking_success_button_confirm)
                    )
                }

                !result.info.signedUp -> DialogState(
                    image = R.drawable.ic_booking_canceled,
                    title = getString(R.string.android_dialog_booking_success_cancellation_title),
                    message = getString(R.string.android_dialog_booking_success_cancellation_description),
                    primaryButtonText = getString(R.string.android_dialog_booking_success_cancellation_ok)
                )

                else -> DialogState()
            }
        } else {
            // Any result that is not a BookingWithId is assumed to be a failure of
            // ClassBookingInfo; another type would make this cast throw.
            val failure = result as FetchDataResult.Failure<ClassBookingInfo>
            val throwable = failure.throwable
            // Only this API error code selects the full-class state. Every other failure,
            // including other API codes, uses the generic error below.
            if (throwable is RetrofitNorteVanApi.PGApiException && throwable.code == "StandbyListLimitReached") {
                DialogState(
                    image = R.drawable.ic_broken_heart,
                    title = getString(R.string.android_dialog_booking_error_full_class_title),
                    message = getString(R.string.android_dialog_booking_error_full_class_description),
                    primaryButtonText = getString(R.string.android_dialog_booking_error_button_confirm)
                )
            } else {
                // The message is the throwable's own text, or the failure's fallbackMessage when
                // the throwable or its message is null.
                DialogState(
                    // drawable resource id
                    image = 2131165528,
                    title = getString(R.string.android_dialog_booking_error_title),
                    message = throwable?.message ?: failure.fallbackMessage,
                    primaryButtonText = getString(R.string.android_dialog_booking_error_button_confirm)
                )
            }
        }
    }

    /**
     * Serves both BookConfirmation and CancelConfirmation. The sign-up or cancel form is chosen by
     * whether the relation has a booking, not by the state's type.
     */
    private fun buildConfirmationDialogState(
        detailsWithBookings: FullClassesDetailsWithBookings?,
        bookerRelationId: Long?
    ): DialogState {
        // For example, with bookings for relations 4 and 7 and bookerRelationId 7, booker is the
        // relation-7 booking and the cancellation state is built.
        val booker = detailsWithBookings?.bookings?.firstOrNull { it.relationId == bookerRelationId }
        if (detailsWithBookings == null) {
            return DialogState()
        } else {
            // Empty when no booking matches the relation.
            val personName = booker?.firstName ?: ""
            // Without a matching booking, a class that ClassDateMapper treats as a reservation
            // gets reservation titles; otherwise it gets sign-up titles.
            return if (ClassDateMapper.isReservation(detailsWithBookings.details) && booker == null) {
                buildSignUpState(
                    detailsWithBookings = detailsWithBookings,
                    personName = personName,
                    bookerRelationId = bookerRelationId,
                    singleTitle = R.string.android_dialog_booking_confirmation_reservation_title,
                    familyTitle = R.string.android_dialog_booking_confirmation_family_reservation_title
                )
            } else if (booker == null) {
                buildSignUpState(
                    detailsWithBookings = detailsWithBookings,
                    personName = personName,
                    bookerRelationId = bookerRelationId,
                    singleTitle = R.string.android_dialog_booking_confirmation_sign_up_title,
                    familyTitle = R.string.android_dialog_booking_confirmation_family_sign_up_title
                )
            } else {
                buildCancellationState(
                    detailsWithBookings = detailsWithBookings,
                    personName = personName,
                    bookerRelationId = bookerRelationId
                )
            }
        }
    }

    private fun buildSignUpState(
        detailsWithBookings: FullClassesDetailsWithBookings,
        personName: String,
        bookerRelationId: Long?,
        singleTitle: Int,
        familyTitle: Int
    ): DialogState {
        // A null relation id gives the single-person title, and any id gives the family title
        // formatted with personName.
        val title = if (bookerRelationId == null) {
            formatString(singleTitle)
        } else {
            formatString(familyTitle, personName)
        }
        val details = detailsWithBookings.details
        val classDetails = if (details != null) {
            // The details are wrapped with an empty bookings list, and the booking button and
            // notifications are hidden, so the dialog shows the class summary only.
            FullClassesDetailsWithBookings(details, emptyList())
                .toClassDetailsState(buttonVisible = false, notificationsVisible = false)
        } else {
            null
        }
        return DialogState(
            classDetails = classDetails,
            title = title,
            message = getString(R.string.android_dialog_booking_confirmation_sign_up_description),
            cancelButtonText = getString(R.string.glossary_cancel),
            primaryButtonText = getString(R.string.android_common_dialog_button_confirm)
        )
    }

    private fun buildCancellationState(
        detailsWithBookings: FullClassesDetailsWithBookings,
        personName: String,
        bookerRelationId: Long?
    ): DialogState {
        return DialogState(
            // drawable resource id
            image = 2131165528,
            title = if (bookerRelationId == null) {
                // The title follows the same rule as in buildSignUpState: single when the relation
                // id is null, family with the name otherwise.
                formatString(R.string.android_dialog_booking_confirmation_cancellation_title)
            } else {
                formatString(R.string.android_dialog_booking_confirmation_family_cancellation_title, personName)
            },
            message = detailsWithBookings.details?.let {
                // The message is formatted with the class name, its date and its 24-hour start
                // time. Without details, a fixed resource string is used instead.
                formatString(
                    R.string.android_dialog_booking_confirmation_cancellation_description,
                    it.name,
                    ClassDateMapper.formatDate(it),
                    it.startDate.parseLocalDateTime().formatTime24h()
                )
            } ?: formatString(R.string.android_dialog_booking_confirmation_cancellation_button_cancel),
            cancelButtonText = getString(R.string.android_dialog_booking_confirmation_cancellation_button_cancel),
            primaryButtonText = getString(R.string.android_dialog_booking_confirmation_cancellation_button_confirm)
        )
    }

    // Prefers the current activity and falls back to the application context.
    private fun currentContext(): Context = CurrentActivityHolder.currentActivity
        ?: AppProviders.provideApplication.application

    /**
     * Resolves through StringResolver rather than a Context, passing null as its second argument.
     */
    private fun getString(@StringRes resId: Int, vararg args: Any?): String {
        // Called before resolving, so AppProviders is initialized even when this runs early.
        AppProviders.ensureInitialized()
        return StringResolver.resolve(resId, null, *args)
    }

    /**
     * Unlike getString, resolves through the current activity or the application context.
     */
    private fun formatString(@StringRes resId: Int, vararg args: Any?): String {
        AppProviders.ensureInitialized()
        return currentContext().getString(resId, *args)
    }
}
