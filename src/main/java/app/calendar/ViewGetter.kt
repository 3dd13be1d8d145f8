/*
 * Supplies one child view of a full progress view on each call, choosing it by the kind number
 * fixed at construction: kinds 0 to 8 map to named views, and any other value yields the ornament.
 */
package app.calendar

import app.functions.Provider2
import com.talsatro.nortevan.widget.FullProgressView

class ViewGetter(
    val view: FullProgressView,
    val kind: Int,
) : Provider2 {

    override fun invoke(): Any {
        return when (kind) {
            0 -> view.binding.subtitleTopTextView
            1 -> view.binding.titleTopTextView
            2 -> view.binding.titleMiddleTextView
            3 -> view.binding.subtitleMiddleTextView
            4 -> view.binding.subtitleLeftTextView
            5 -> view.binding.subtitleRightTextView
            6 -> view.binding.subtitleBottomTextView
            7 -> view.binding.titleBottomTextView
            8 -> view.binding.progressDividerView
            else -> view.binding.fullProgressViewOrnament
        }
    }
}
