package app.activitydetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nortevan.perfectgymgo2.babelgroup.R
import support.ListAdapter
import support.createListAdapter as listAdapterOf

/**
 * The adapter of the activity's stat rows: each row is an inflated activity_stat_item, handed with
 * its list to [bindViewHolder], which makes the row's holder. [isValuableItemDetection] turns on
 * stable ids, so equal stats keep their row.
 */
internal fun <T : Any> createListAdapter(
    items: List<T>,
    isValuableItemDetection: Boolean,
    bindViewHolder: (ViewGroup, View) -> Any?,
): ListAdapter<T> =
    items.listAdapterOf(isValuableItemDetection) { parent ->
        bindViewHolder(parent, LayoutInflater.from(parent.context).inflate(R.layout.activity_stat_item, parent, false))
    }
