package headers

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of an item with a header line above its text. */
class ItemWithHeaderBinding(
    private val rootView: ConstraintLayout,
    val header: TextView,
    val text: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
