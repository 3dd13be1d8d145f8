package app.views

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of a list row with an icon, a name and a description, found by the holder that shows it.
 */
class GoalTypeItemBinding(
    val root: ConstraintLayout,
    val description: TextView,
    val icon: ImageView,
    val name: TextView
)
