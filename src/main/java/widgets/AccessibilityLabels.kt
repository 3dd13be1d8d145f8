/*
 * An accessibility delegate that, whenever a view's node info is built, sets its spoken
 * description and gives its click action a label.
 */
package widgets

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/** Reads [contentDescription] for the view and names its click action [actionDescription]. */
class AccessibilityLabels(
    private val actionDescription: CharSequence?,
    private val contentDescription: CharSequence?,
) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        // The default info is filled first, so the lines below override its description.
        super.onInitializeAccessibilityNodeInfo(host, info)
        // A null value also replaces whatever description the default set.
        info.contentDescription = contentDescription
        // Screen readers announce this label for the click action instead of a generic one.
        info.addAction(
            AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                AccessibilityNodeInfoCompat.ACTION_CLICK, actionDescription
            )
        )
    }
}
