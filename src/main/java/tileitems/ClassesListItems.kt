package tileitems

/**
 * An icon of the classes-to-rate tile: the rating stars that lead the row, a class photo, or the
 * counter of the classes left over.
 */
abstract class ClassesListItem

/** The rating stars that lead the icons row (tapping the tile opens the ratings). */
object ClickHandler : ClassesListItem()

/** The counter of the [count] classes that did not fit in the row. */
data class ClassesMoreItem(val count: Int) : ClassesListItem()
