/*
 * Builds the accessibility node for the host view from two resource ids: labelRes, formatted
 * through Translations, labels the click action, and actionRes, formatted the same way, becomes
 * the node's hint text.
 */
package app.navigation

import android.view.View
import app.wiring.AppProviders

class AccessibilityLabelDelegate(@JvmField val labelRes: Int, @JvmField val actionRes: Int) : androidx.core.view.AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: androidx.core.view.accessibility.AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        AppProviders.translations()
        val label = Translations.format(labelRes, null)
        // 16 is the click action id
        info.addAction(androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, label))
        AppProviders.translations()
        info.setHintText(Translations.format(actionRes, null))
    }
}
