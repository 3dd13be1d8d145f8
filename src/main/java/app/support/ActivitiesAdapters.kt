package app.support

/**
 * The list adapter of a tracking service's activity configurations: [onItemClick] gets the
 * configuration of a clicked row (see [createListAdapter]).
 */
fun <T : Any> activitiesAdapter(items: List<T>, hasStableIds: Boolean, onItemClick: (T) -> Unit) =
    createListAdapter(items, hasStableIds, onItemClick)
