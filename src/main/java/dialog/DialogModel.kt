package dialog

import androidx.annotation.DrawableRes

/**
 * A dialog's look built in the argument order of a [DialogState] without its title size:
 * [defaults] marks the arguments left to their defaults (bit 1 the content, bit 3 the title
 * size), as the screens pass it; a content given with its bit set is dropped.
 */
fun DialogModel(
    @DrawableRes iconResId: Int?,
    contentState: Any?,
    title: CharSequence?,
    description: CharSequence?,
    cancelText: String?,
    confirmText: String?,
    defaults: Int,
): DialogState = DialogState(
    iconResId = iconResId,
    contentState = if (defaults and 2 != 0) null else contentState,
    title = title,
    description = description,
    cancelText = cancelText,
    confirmText = confirmText,
)
