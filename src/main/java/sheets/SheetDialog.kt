package sheets

import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Material's bottom sheet dialog. */
typealias SheetDialog = com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Keeps an edge-to-edge sheet clear of the status bar: when the sheet slides up under the top
 * inset, it is padded by the part it covers; below it, the top padding is taken away.
 */
class EdgeCallback(
    private val sheet: View?,
    private val insets: WindowInsetsCompat,
) : BottomSheetBehavior.BottomSheetCallback() {
    private var attachedWindow: Window? = null

    fun setWindow(window: Window?) {
        attachedWindow = window
        sheet?.let { pad(it) }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) = pad(bottomSheet)

    override fun onSlide(bottomSheet: View, slideOffset: Float) = pad(bottomSheet)

    private fun pad(bottomSheet: View) {
        val topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        val covered = if (bottomSheet.top < topInset) topInset - bottomSheet.top else 0
        if (bottomSheet.paddingTop != covered) {
            bottomSheet.setPadding(bottomSheet.paddingLeft, covered, bottomSheet.paddingRight, bottomSheet.paddingBottom)
        }
    }
}
