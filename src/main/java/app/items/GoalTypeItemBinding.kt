package app.items

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of a goal type row of the goal wizard. */
class GoalTypeItemBinding(
    val root: ConstraintLayout,
    val description: TextView,
    val icon: ImageView,
    val name: TextView,
)
