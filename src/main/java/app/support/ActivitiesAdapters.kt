package app.support

import android.view.LayoutInflater
import android.view.View

/**
 * The list adapter of a tracking service's activity configurations: [rowFactory] (the screen's row
 * case of app.tracking.FunctionDispatcher) gives the row's layout and the holder's constructor, which
 * gets the inflated row.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> activitiesAdapter(items: List<T>, hasStableIds: Boolean, rowFactory: (Any?) -> Any?) =
    items.createListAdapter(hasStableIds) { parent ->
        val (layout, holderOf) = rowFactory(parent) as Pair<Int, (View) -> Any?>
        holderOf(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }
