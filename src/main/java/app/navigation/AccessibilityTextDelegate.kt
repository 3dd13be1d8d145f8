/*
 * Sets up the accessibility node for the host view: labelRes is resolved to a string and becomes
 * the click action's label, while hintText is used as the hint exactly as passed.
 */
package app.navigation

import android.content.Context
import android.view.View
import app.wiring.AppProviders

class AccessibilityTextDelegate(@JvmField val labelRes: Int, @JvmField val hintText: String) : androidx.core.view.AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: androidx.core.view.accessibility.AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        AppProviders.translations()
        // Prefers the current activity as the context and falls back to the application.
        val context: Context = CurrentActivityHolder.currentActivity ?: AppProviders.provideApplication()
        val label = context.getString(labelRes, *emptyArray<Any>())
        // 16 is the click action id
        info.addAction(androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, label))
        info.setHintText(hintText)
    }
}
