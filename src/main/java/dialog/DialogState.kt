/*
 * Immutable values that DialogView.accept renders into the dialog; a null icon or content state
 * hides that part.
 */
package dialog

import androidx.annotation.DrawableRes

data class DialogState(
    @DrawableRes val iconResId: Int? = null,

    val contentState: Any? = null,

    val title: CharSequence? = null,
    val titleTextSize: Float? = null,
    val description: CharSequence? = null,
    val cancelText: String? = null,
    val confirmText: String? = null,
)
