package app.dialogs

import androidx.annotation.DrawableRes
import dialog.DialogState

/**
 * A confirmation dialog's look: [title], an optional [description] and [iconResId], and the texts
 * of the cancel ([negativeText]) and confirm ([positiveText]) buttons; a null text hides its view.
 */
fun dialogState(
    title: CharSequence?,
    description: CharSequence? = null,
    @DrawableRes iconResId: Int? = null,
    negativeText: String? = null,
    positiveText: String? = null,
): DialogState = DialogState(
    iconResId = iconResId,
    title = title,
    description = description,
    cancelText = negativeText,
    confirmText = positiveText,
)
