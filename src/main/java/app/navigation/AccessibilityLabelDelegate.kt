package app.navigation

import android.view.View
import app.wiring.AppProviders

class AccessibilityLabelDelegate(@JvmField val labelRes: Int, @JvmField val actionRes: Int) : t1.b_2() {
    /**
     * Both texts are resolved on each call, not once at construction, so language changes apply.
     */
    override fun d(host: View, info: u1.d_2) {
        a.onInitializeAccessibilityNodeInfo(host, info.a)
        AppProviders.translations()
        val label = Translations.format(labelRes, null)
        // 16 is the click action id
        info.b(u1.c_2(16, label))
        AppProviders.translations()
        info.j(Translations.format(actionRes, null))
    }
}
