package app.activitydetails

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of one activity stat row (layout activity_stat_item). */
class StatItemBinding(
    val root: ConstraintLayout,
    val dividerView: View,
    val iconView: ImageView,
    val typeText: TextView,
    val valueText: TextView,
)
