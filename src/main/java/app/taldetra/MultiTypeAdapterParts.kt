package app.taldetra

import app.contracts.MultiTypeAdapter

/** The events of the adapter's rows (the trainer taps), as the screen forwards them. */
val MultiTypeAdapter.events get() = itemClicks

/** Shows [items] in the list, diffed against the rows shown now. */
fun MultiTypeAdapter.setItems(items: List<Any>) = submitList(items)
