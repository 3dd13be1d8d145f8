package app.binding

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The views of a dialog layout: its buttons, content container, texts and icon. */
class GoalWizardBinding(
    val cancelButton: Button,
    val confirmButton: Button,
    val contentContainer: FrameLayout,
    val descriptionView: TextView,
    val iconView: ImageView,
    val titleView: TextView,
    private val rootView: LinearLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
