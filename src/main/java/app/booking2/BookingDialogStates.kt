package app.booking2

import com.talsatro.nortevan.appresult.FetchDataResult
import dialog.DialogState
import dialog.DialogView

/**
 * A booking dialog's state under the names the booking dialog gives its parts: the [image] on
 * top, the [classDetails] card, the [message] and the two buttons' texts.
 */
fun DialogState(
    image: Int? = null,
    classDetails: ClassDetailsState? = null,
    title: CharSequence? = null,
    message: CharSequence? = null,
    cancelButtonText: String? = null,
    primaryButtonText: String? = null,
): DialogState = DialogState(
    iconResId = image,
    contentState = classDetails,
    title = title,
    description = message,
    cancelText = cancelButtonText,
    confirmText = primaryButtonText,
)

/** Shows [state] in the dialog. */
fun DialogView.render(state: DialogState) = accept(state)

/** The text shown when a failed booking brings no error of its own. */
val FetchDataResult.Failure<*>.fallbackMessage: String?
    get() = message

/** The local date and time of this instant in the app's zone. */
fun java.time.Instant.parseLocalDateTime(): java.time.LocalDateTime =
    java.time.LocalDateTime.ofInstant(this, di.appComponent().zoneId)
