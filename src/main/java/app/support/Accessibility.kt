package app.support

import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat

/*
 * What a screen reader says for a view, under the names the restored screens call them by.
 */

/** The click action label and the description, both from string resources. */
fun View.setAccessibilityLabels(@StringRes actionLabelRes: Int, @StringRes descriptionRes: Int) =
    ViewUtils.setActionLabels(this, actionLabelRes, descriptionRes)

fun View.setContentDescriptionAndAccessibility(@StringRes actionLabelRes: Int, @StringRes descriptionRes: Int) =
    ViewUtils.setActionLabels(this, actionLabelRes, descriptionRes)

/** For a toggle: [actionLabelRes] names what a tap will do, [descriptionRes] what the view is. */
fun View.stateDescription(@StringRes actionLabelRes: Int, @StringRes descriptionRes: Int) =
    ViewUtils.setActionLabels(this, actionLabelRes, descriptionRes)

/** The click action label from [actionLabelRes] and the [description]. */
fun View.setContentDescription(@StringRes actionLabelRes: Int, description: CharSequence?) =
    ViewUtils.setContentDescription(this, actionLabelRes, description)

fun View.setAccessibilityText(text: CharSequence?) {
    contentDescription = text
}

fun View.applyContentDescription(text: CharSequence?) {
    contentDescription = text
}

/** Screen readers skip this view (a decorative photo beside its name). */
fun View.hideFromAccessibility() {
    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
}

/** Screen readers announce this view as a heading. */
fun View.styleAsHeader() {
    ViewCompat.setAccessibilityHeading(this, true)
}
