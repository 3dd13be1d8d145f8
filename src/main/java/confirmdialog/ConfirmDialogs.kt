package confirmdialog

import android.app.AlertDialog
import android.content.Context
import androidx.annotation.DrawableRes
import dialog.AdditionalButtonClicked
import dialog.DialogNegative
import dialog.DialogPositive
import dialog.NotificationsEvent
import dialog.ReferralsEvent

/** What a confirmation dialog shows; a null button text leaves that button out. */
data class ConfirmDialog(
    val title: CharSequence?,
    val message: CharSequence?,
    val cancelButtonText: CharSequence?,
    val confirmButtonText: CharSequence?,
    @DrawableRes val icon: Int? = null,
)

/** A confirmation dialog with an image and a third (details) button. */
data class DetailedConfirmDialog(
    val title: CharSequence?,
    val message: CharSequence?,
    @DrawableRes val imageResource: Int?,
    val confirmButtonText: CharSequence?,
    val additionalButtonText: CharSequence?,
)

/** A confirmation dialog with [icon], [title] and [description]. */
fun confirmDialog(
    title: CharSequence?,
    description: CharSequence?,
    @DrawableRes icon: Int?,
    cancelText: CharSequence?,
    confirmText: CharSequence?,
): ConfirmDialog = ConfirmDialog(title, description, cancelText, confirmText, icon)

/**
 * Shows the dialog of the config it is given (a [ConfirmDialog] or a [DetailedConfirmDialog]) and
 * hides it for null. The buttons hand [confirmEvent], [cancelEvent] and AdditionalButtonClicked
 * to [emit]; dismissing a [cancelable] dialog counts as cancel.
 */
open class DialogPresenterBase(
    private val context: Context,
    private val cancelable: Boolean,
    private val confirmEvent: Any,
    private val cancelEvent: Any,
    private val emit: (Any) -> Unit,
) {
    private var shown: Any? = null
    private var current: AlertDialog? = null

    /** The dialog on screen, or a new hidden one when none is. */
    val dialog: AlertDialog
        get() = current ?: AlertDialog.Builder(context).create().also { current = it }

    /** Shows [config], or hides the dialog when [config] is null; the same config is not shown twice. */
    fun show(config: Any?) {
        if (config == null) {
            dismiss()
            return
        }
        if (config == shown && current?.isShowing == true) return
        current?.dismiss()
        val builder = AlertDialog.Builder(context).setCancelable(cancelable)
        when (config) {
            is ConfirmDialog -> {
                builder.setTitle(config.title).setMessage(config.message)
                config.icon?.let { builder.setIcon(it) }
                config.confirmButtonText?.let { builder.setPositiveButton(it) { _, _ -> emit(confirmEvent) } }
                config.cancelButtonText?.let { builder.setNegativeButton(it) { _, _ -> emit(cancelEvent) } }
            }
            is DetailedConfirmDialog -> {
                builder.setTitle(config.title).setMessage(config.message)
                config.imageResource?.let { builder.setIcon(it) }
                config.confirmButtonText?.let { builder.setPositiveButton(it) { _, _ -> emit(confirmEvent) } }
                config.additionalButtonText?.let { builder.setNeutralButton(it) { _, _ -> emit(AdditionalButtonClicked) } }
            }
            else -> throw IllegalArgumentException("Unsupported dialog config: $config")
        }
        builder.setOnCancelListener { emit(cancelEvent) }
        shown = config
        current = builder.show()
    }

    /** The same as [show]. */
    fun update(config: Any?) = show(config)

    /** Hides the dialog. */
    fun hide() = dismiss()

    /** Closes the dialog for good, when its view goes away. */
    fun dispose() = dismiss()

    /** Closes the dialog; nothing is emitted. */
    fun dismiss() {
        current?.dismiss()
        current = null
        shown = null
    }
}

/** A confirmation dialog whose buttons give DialogPositive and DialogNegative (RxJava 3). */
class ConfirmDialogPresenter private constructor(
    context: Context,
    cancelable: Boolean,
    private val relay: com.jakewharton.rxrelay3.PublishRelay<Any>,
) : DialogPresenterBase(context, cancelable, DialogPositive, DialogNegative, { relay.accept(it) }) {

    constructor(context: Context, cancelable: Boolean) : this(context, cancelable, com.jakewharton.rxrelay3.PublishRelay.create())

    /** The button clicks. */
    val events: io.reactivex.rxjava3.core.Observable<Any> get() = relay
}

/**
 * A permission dialog whose confirm button gives NotificationsEvent (go on) and whose cancel
 * button gives ReferralsEvent (close) (RxJava 2).
 */
class ContractDetailsPresenter private constructor(
    context: Context,
    cancelable: Boolean,
    private val relay: com.jakewharton.rxrelay2.PublishRelay<Any>,
) : DialogPresenterBase(context, cancelable, NotificationsEvent, ReferralsEvent, { relay.accept(it) }) {

    constructor(context: Context, cancelable: Boolean) : this(context, cancelable, com.jakewharton.rxrelay2.PublishRelay.create())

    /** The button clicks. */
    val events: io.reactivex.Observable<Any> get() = relay
}
