package app.torrerex

import app.booking2.ClassBookingDialogPresenter
import dialog.DialogState as DialogViewState
import io.reactivex.Observable

/** The class booking dialog's button events. */
internal val ClassBookingDialogPresenter.eventSource: Observable<Any> get() = eventS

/**
 * A dialog's state under the trainings screen's names: [icon] above the [title] and
 * [description], [positiveButton] confirms and [neutralButton] (if any) cancels.
 */
internal fun DialogState(
    icon: Int,
    title: CharSequence?,
    description: CharSequence?,
    positiveButton: String?,
    neutralButton: String? = null,
): DialogViewState = DialogViewState(
    iconResId = icon,
    title = title,
    description = description,
    cancelText = neutralButton,
    confirmText = positiveButton,
)
