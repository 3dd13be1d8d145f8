package app.navigation

import android.content.Context
import android.view.View
import app.wiring.AppProviders

/**
 * hintText is fixed when the delegate is built. The label is resolved on each call from Android
 * resources rather than through Translations.
 */
class AccessibilityTextDelegate(@JvmField val labelRes: Int, @JvmField val hintText: String) : t1.b_2() {
    override fun d(host: View, info: u1.d_2) {
        a.onInitializeAccessibilityNodeInfo(host, info.a)
        AppProviders.translations()
        val context: Context = CurrentActivityHolder.currentActivity ?: AppProviders.provideApplication()
        val label = context.getString(labelRes, *emptyArray<Any>())
        // 16 is the click action id
        info.b(u1.c_2(16, label))
        info.j(hintText)
    }
}
