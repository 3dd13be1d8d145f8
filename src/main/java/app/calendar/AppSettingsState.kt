/*
 * Bundles a title, description and optional middle view with confirm and cancel labels that are
 * read from string resources while the object is built, so callers never pass them in. Equality
 * and hashing cover all five values.
 */
package app.calendar

import android.widget.LinearLayout
import app.navigation.StringResolver
import app.wiring.AppProviders
import com.nortevan.perfectgymgo2.babelgroup.R

class AppSettingsState(
    val title: String,
    val middleView: LinearLayout?,
    val description: String
) {
    val confirmText: String?
    val cancelText: String?

    init {
        // The provider check runs before each lookup, so each label is resolved only after
        // initialisation has been requested.
        AppProviders.ensureInitialized()
        confirmText = StringResolver.getString(R.string.android_common_go_to_apps, null)
        AppProviders.ensureInitialized()
        cancelText = StringResolver.getString(R.string.glossary_cancel, null)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppSettingsState) return false

        if (title != other.title) return false
        if (middleView != other.middleView) return false
        if (description != other.description) return false
        if (confirmText != other.confirmText) return false
        if (cancelText != other.cancelText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (middleView?.hashCode() ?: 0)
        result = 31 * result + description.hashCode()
        result = 31 * result + (confirmText?.hashCode() ?: 0)
        result = 31 * result + (cancelText?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        // The text always reports topIcon as null, a value this class does not hold.
        return "State(topIcon=null, title=$title, middleView=$middleView, description=$description, confirmText=$confirmText, cancelText=$cancelText)"
    }
}
