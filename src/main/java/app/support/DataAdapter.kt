package app.support

import android.view.View
import com.nortevan.perfectgymgo2.babelgroup.R
import support.ListAdapter

/**
 * A RecyclerView adapter over the notifications [items] (read as they are when the list draws):
 * each row inflates the notification item layout and [createHolder] makes its holder.
 */
fun <T : Any> dataAdapter(items: List<T>, hasStableIds: Boolean, createHolder: (View) -> Any?): ListAdapter<T> =
    items.createListAdapter(hasStableIds) { parent -> createHolder(parent.inflate(R.layout.notification_item)) }
