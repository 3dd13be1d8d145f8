package p6

import app.classes.filter.ClubSelectionChanged
import app.classes.filter.SelectCategory

/**
 * The steps of the classes filter model, one per [kind]. The filter being edited and the applied
 * one are lists of the chosen criteria (club, dates, category, trainer, class type); an empty list
 * is no filter.
 */
class a_2(val kind: Int) : (Any) -> Any {

    override fun invoke(value: Any): Any = when (kind) {
        // The selected classes with the selected club: the filter they start from is that club
        // alone.
        15 -> listOfNotNull((value as Pair<*, *>).second)
        // Clearing the filter leaves no criterion.
        19 -> emptyList<Any?>()
        // Category events: only a category replaces the applied filter on its own.
        22 -> value is SelectCategory
        23 -> listOf(value)
        // The other half of the category events: they pass on to be joined with the class filter.
        24 -> value is SelectCategory
        // The class filter read on a category event becomes the applied filter.
        25 -> listOfNotNull(value)
        // A club row tapped: its choice replaces an earlier one of the same club in the filter.
        26 -> {
            val (item, filter) = value as Pair<*, *>
            val club = (item as ClubSelectionChanged).item.id
            (filter as? List<*>).orEmpty().filterNot { it is ClubSelectionChanged && it.item.id == club } + item
        }
        // The chosen dates, or a trainer, class type or category, replace the same kind of
        // criterion in the filter they are paired with.
        10, 11, 12, 14 -> {
            val (item, filter) = value as Pair<*, *>
            withItem(filter, item!!)
        }
        // The open, select and applied-filter steps carry the value on unchanged (the events hold
        // no data of their own).
        else -> value
    }

    private fun withItem(filter: Any?, item: Any): List<Any?> =
        (filter as? List<*>).orEmpty().filterNot { it != null && it::class == item::class } + item
}
