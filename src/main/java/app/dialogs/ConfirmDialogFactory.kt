package app.dialogs

import androidx.annotation.DrawableRes
import app.navigation.StringResolver
import app.wiring.AppProviders
import com.nortevan.perfectgymgo2.babelgroup.R
import dialog.DialogState

/** Builds the states of the yes/no confirmation dialogs. */
object ConfirmDialogFactory {

    /** A dialog asking [title], answered with No (cancel) or Yes (confirm). */
    fun create(title: CharSequence?): DialogState {
        AppProviders.ensureInitialized()
        return DialogState(
            title = title,
            cancelText = StringResolver.string(R.string.glossary_no, null),
            confirmText = StringResolver.string(R.string.glossary_yes, null)
        )
    }

    /**
     * A dialog titled [title] explaining [description], answered with [cancelText] (cancel) or
     * [confirmText] (confirm), with the icon [iconResId] (0: none). [defaults] marks the arguments
     * left to their defaults, as the Java callers pass it: bit 4 the icon, which is then none.
     */
    @JvmStatic
    fun create(
        title: CharSequence?,
        description: CharSequence?,
        @DrawableRes iconResId: Int,
        cancelText: String?,
        confirmText: String?,
        defaults: Int,
    ): DialogState = DialogState(
        iconResId = if (defaults and 4 != 0 || iconResId == 0) null else iconResId,
        title = title,
        description = description,
        cancelText = cancelText,
        confirmText = confirmText,
    )
}
