package torrerex

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.navigation.StringResolver
import app.wiring.AppProviders
import app.wiring.EventSink
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.data.BookedTorreRex
import dialog.DialogState
import dialog.DialogView
import events.EventSubject
import io.reactivex.Observable
import result.SucceededBookingState
import support.formatTime24h
import support.parseLocalDateTime
import torrerex.booking.BookingInProgress
import torrerex.booking.CancelBookingScreenState
import torrerex.booking.CancellationInProgress
import torrerex.booking.CancellationSummary
import torrerex.booking.ClassesRouteState
import torrerex.booking.ConfirmBooking
import torrerex.booking.ConfirmTorreRex
import torrerex.booking.FatalError
import torrerex.booking.FullSummary
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The dialogs of the personal training flows, in one non-cancelable dialog: [kind] 0 is the
 * booking flow, 1 the cancelling flow and 2 the overlap of a class with a booked training. The
 * dialog follows the state it is given (what it shows comes from the state's type); a state with
 * nothing to show (null, dismissed) closes it. The dialog's button events come out of [eventS].
 */
class TorreRexDialogHandler(private val context: Context, val kind: Int) : EventSink {
    private val eventSubject = EventSubject<Any>()
    private var dialogView: DialogView? = null
    private var renderedState: Any? = null

    var dialog: AlertDialog? = null

    override val eventS: Observable<Any> get() = eventSubject

    /** The dialog's button events, the same stream as [eventS]. */
    val eventSource: Observable<Any> get() = eventSubject

    /** The dialog's button events, the same stream as [eventS]. */
    val events: Observable<Any> get() = eventSubject

    override fun accept(obj: Any?) = paint(obj)

    fun renderBooking(state: ClassesRouteState?) = paint(state)

    fun renderBookingState(state: ClassesRouteState?) = paint(state)

    fun renderCancelling(state: CancelBookingScreenState?) = paint(state)

    fun renderCancelState(state: CancelBookingScreenState?) = paint(state)

    fun renderOverlap(state: PtOverlapState?) = paint(state)

    /** Shows the dialog of [state]; equal consecutive states are drawn once. */
    fun paint(state: Any?) {
        if (state == renderedState) return
        renderedState = state
        val dialogState = dialogStateOf(state)
        if (dialogState == null) {
            dialog?.dismiss()
            // Cleared so the next state with a dialog builds a fresh one.
            dialog = null
            dialogView = null
            return
        }
        val view = dialogView ?: DialogView(context, null).also { created ->
            created.eventS.subscribe { eventSubject.accept(it) }
            dialogView = created
            dialog = AlertDialog.Builder(context, R.style.BaseDialogTheme)
                .setView(created)
                .setCancelable(false)
                .create()
                .apply { show() }
        }
        view.accept(dialogState)
    }

    private fun dialogStateOf(state: Any?): DialogState? = when (state) {
        is ConfirmTorreRex -> DialogState(
            title = string(R.string.android_dialog_booking_confirmation_sign_up_title),
            description = string(R.string.android_dialog_booking_confirmation_sign_up_description),
            cancelText = string(R.string.glossary_cancel),
            confirmText = string(R.string.android_common_dialog_button_confirm),
        )
        BookingInProgress, CancellationInProgress -> DialogState(
            iconResId = R.drawable.animated_progressbar,
            title = string(R.string.android_dialog_booking_waiting_title),
            description = string(R.string.android_dialog_booking_waiting_description),
        )
        is FullSummary -> if (state.result is SucceededBookingState) {
            DialogState(
                iconResId = R.drawable.ic_booked,
                title = string(R.string.android_dialog_booking_success_sign_up_title),
                description = state.booking?.let { describe(R.string.android_dialog_booking_success_sign_up_description, it) },
                confirmText = string(R.string.android_dialog_booking_success_button_confirm),
            )
        } else {
            errorState()
        }
        is ConfirmBooking -> DialogState(
            title = string(R.string.android_dialog_booking_confirmation_cancellation_title),
            description = describe(R.string.android_dialog_booking_confirmation_cancellation_description, state.bookedPt),
            cancelText = string(R.string.android_dialog_booking_confirmation_cancellation_button_cancel),
            confirmText = string(R.string.android_dialog_booking_confirmation_cancellation_button_confirm),
        )
        is CancellationSummary -> if (state.result is SucceededBookingState) {
            DialogState(
                iconResId = R.drawable.ic_booking_canceled,
                title = string(R.string.android_dialog_booking_success_cancellation_title),
                description = string(R.string.android_dialog_booking_success_cancellation_description),
                confirmText = string(R.string.android_dialog_booking_success_cancellation_ok),
            )
        } else {
            errorState()
        }
        FatalError -> errorState()
        // The overlap of a class with a booked training asks whether to go on.
        is PtOverlapState -> state.bookedTorreRex?.let { training ->
            DialogState(
                iconResId = R.drawable.upcoming_classes,
                title = state.classesDetails.details.name,
                description = string(R.string.android_dialog_pt_overlapping_class_description_1) + " " +
                    training.name + string(R.string.android_dialog_pt_overlapping_pt_description_3),
                cancelText = string(R.string.android_dialog_pt_overlapping_pt_button_cancel),
                confirmText = string(R.string.android_dialog_pt_overlapping_pt_button_confirm),
            )
        }
        // Null, the dismissed states and anything else show no dialog.
        else -> null
    }

    private fun errorState() = DialogState(
        title = string(R.string.android_dialog_booking_error_title),
        confirmText = string(R.string.android_dialog_booking_error_button_confirm),
    )

    /** [resId] formatted with the training's name, its day and its start time. */
    private fun describe(@StringRes resId: Int, training: BookedTorreRex): String {
        val start = parseLocalDateTime(training.startDate)
        return string(
            resId,
            training.name,
            start.toLocalDate().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)),
            formatTime24h(start),
        )
    }

    private fun string(@StringRes resId: Int, vararg args: Any?): String {
        AppProviders.ensureInitialized()
        return StringResolver.resolve(resId, null, *args)
    }
}
