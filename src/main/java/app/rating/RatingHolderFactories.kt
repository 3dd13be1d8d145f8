package app.rating

import android.view.View
import com.talsatro.nortevan.classes.rating.RateClassList

/** A day header of the rating list; the list itself is not needed to draw it. */
fun DayViewHolder(list: RateClassList, itemView: View): DayViewHolder = DayViewHolder(itemView)
