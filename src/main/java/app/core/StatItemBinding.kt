package app.core

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of a calendar_item row: one day of the calendar strip. */
class StatItemBinding(
    val root: ConstraintLayout,
    val bookedDateIndicatorView: ImageView,
    val dateLayout: LinearLayout,
    val dayOfMonthView: TextView,
    val dayOfWeekView: TextView,
)
