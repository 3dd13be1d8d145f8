package app.contracts

/** Shows [items] in this list, diffed against the items shown before. */
fun MultiTypeAdapter.setItems(items: List<Any>) = submitList(items)
