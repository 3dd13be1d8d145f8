package listeners

import android.view.View
import android.view.ViewTreeObserver
import com.nortevan.perfectgymgo2.babelgroup.R
import membercard.MemberCardBinding

/**
 * Layout listeners of the screens; [kind] picks the one. 3: once the class description of the
 * class details is laid out, "read more" is offered only when it is longer than the collapsed
 * line count, and the description is collapsed to that count.
 */
class GlobalLayoutCallback(val kind: Int, val target: Any) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (kind) {
            3 -> {
                val views = target as MemberCardBinding
                val text = views.classesDetailsAboutText
                // Runs once per layout pass that registered it.
                text.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // An expanded description (collapse link shown) is left as it is.
                if (views.classesDetailsCollapseText.visibility == View.VISIBLE) return
                val maxLines = text.resources.getInteger(R.integer.descriptionViewMaxLines)
                val isLong = text.lineCount > maxLines
                text.maxLines = maxLines
                views.classesDetailsReadMoreText.visibility = if (isLong) View.VISIBLE else View.GONE
            }
        }
    }
}
