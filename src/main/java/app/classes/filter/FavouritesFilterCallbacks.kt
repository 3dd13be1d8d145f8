package app.classes.filter

import app.sections.FilterSectionBinding

/**
 * One getter or setter of the favourites section's toggles, as FavouritesFilterSection chains them:
 * even kinds 0, 3 and 5 read the clubs, instructors and classes toggle (the item's click event is
 * ignored); kinds 2, 4 and 1 set them to the Boolean they get.
 */
fun FavouritesFilterHandler(binding: FilterSectionBinding, kind: Int): FavouritesCallback {
    val handler = FavouritesFilterHandler(binding)
    return FavouritesCallback { value ->
        when (kind) {
            0 -> handler.getIsFavouriteChecked(Unit)
            2 -> handler.setIsFavouriteChecked(value as Boolean)
            3 -> handler.getIsExpanded(Unit)
            4 -> handler.setIsExpanded(value as Boolean)
            5 -> handler.getIsFilterEnabled(Unit)
            else -> handler.setIsFilterEnabled(value as Boolean)
        }
    }
}
