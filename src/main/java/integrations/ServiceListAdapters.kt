package integrations

import android.view.LayoutInflater
import android.view.View
import support.ListAdapter
import support.createListAdapter as listAdapterOf
import com.nortevan.perfectgymgo2.babelgroup.R

/**
 * The adapter of a list of integrations: each row is an inflated integration_service_item, and
 * [createHolder] makes the row's holder from that row view.
 */
internal fun <T : Any> createListAdapter(items: List<T>, hasStableIds: Boolean, createHolder: (View) -> Any?): ListAdapter<T> =
    items.listAdapterOf(hasStableIds) { parent ->
        createHolder(LayoutInflater.from(parent.context).inflate(R.layout.integration_service_item, parent, false))
    }
