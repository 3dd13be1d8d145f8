package com.talsatro.nortevan.home.tiles

import android.view.ViewGroup
import app.support.createListAdapter
import support.ListAdapter

/**
 * A RecyclerView adapter over this list of items that may be null (see app.support's
 * createListAdapter); null items are bound as they are, so the holder must accept them.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> List<T?>.createListAdapter(hasStableIds: Boolean, createHolder: (ViewGroup) -> Any?): ListAdapter<T> =
    (this as List<T>).createListAdapter(hasStableIds, createHolder)
