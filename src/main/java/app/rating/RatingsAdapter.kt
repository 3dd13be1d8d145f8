package app.rating

import android.view.LayoutInflater
import android.view.ViewGroup
import app.navigation.BaseViewHolder
import app.recycler.ItemsAdapter
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.classes.rating.RateClassList

/** The rows of [list]: a day header (day_item) for a [DayItem], a class to rate (class_rate_item_view) for a [RateClassItem]. */
class RatingsAdapter(private val list: RateClassList, items: List<Any?>) : ItemsAdapter(items) {

    override fun getItemViewType(position: Int): Int = if (items[position] is DayItem) R.layout.day_item else R.layout.class_rate_item_view

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return if (viewType == R.layout.day_item) DayViewHolder(list, view) else RateClassViewHolder(list, view)
    }
}
