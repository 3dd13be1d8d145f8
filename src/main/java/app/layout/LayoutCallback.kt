/*
 * Global-layout listener whose behaviour depends on its type. Types 0 and 1 re-show a showing,
 * non-modal popup while its anchor view is shown, and dismiss the popup otherwise. Type 2 scrolls
 * a member card back to the top on its first layout. Any other type shows or hides the read-more
 * label according to whether the description is ellipsized.
 */
package app.layout

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ScrollView

import androidx.appcompat.widget.h2_2

import databinding.MemberCardBinding

import app.layout.c0_2
import app.layout.e_2
import app.layout.f_2

class LayoutCallback(val type: Int, val target: Any) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (type) {
            0 -> {
                val popup = target as f_2
                val showingMenus = popup.e0
                // Proceeds only when a() is true and the list is non-empty, and only the first
                // menu's modality is checked.
                if (popup.a() && showingMenus.size > 0 && !(showingMenus[0] as e_2).a.isModal) {
                    val anchor: View? = popup.l0
                    if (anchor != null && anchor.isShown) {
                        for (menu in showingMenus) {
                            (menu as e_2).a.show()
                        }
                    } else {
                        popup.dismiss()
                    }
                }
            }
            1 -> {
                val popup = target as c0_2
                val popupWindow: h2_2 = popup.e0
                // Unlike type 0, a single popup window is checked and re-shown.
                if (popup.a() && !popupWindow.isModal) {
                    val anchor: View? = popup.j0
                    if (anchor != null && anchor.isShown) {
                        popupWindow.show()
                    } else {
                        popup.dismiss()
                    }
                }
            }
            2 -> {
                // The listener removes itself before scrolling, so the jump to (0, 0) happens on
                // the first layout only.
                val binding = target as MemberCardBinding
                (binding.scrollView as ScrollView).viewTreeObserver.removeOnGlobalLayoutListener(this)
                (binding.scrollView as ScrollView).smoothScrollTo(0, 0)
            }
            else -> {
                // Shows the "read more" label only while the last line of the description is ellipsized.
                val binding = target as MemberCardBinding
                val layout = binding.descriptionText.layout
                if (layout != null) {
                    val lineCount = layout.lineCount
                    if (lineCount > 0 && layout.getEllipsisCount(lineCount - 1) > 0) {
                        binding.classesDetailsReadMoreText.visibility = View.VISIBLE
                        binding.descriptionText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        return
                    }
                    binding.classesDetailsReadMoreText.visibility = View.GONE
                }
            }
        }
    }
}
