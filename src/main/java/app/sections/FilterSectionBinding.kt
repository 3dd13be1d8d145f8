package app.sections

import com.talsatro.nortevan.widget.ItemCheckable

/** The favourites filter section's views, under the name FavouritesFilterHandler reads them by. */
typealias FilterSectionBinding = e6.FilterSectionBinding

/**
 * The checked state of one checkable item, read and set the way a CompoundButton is.
 */
class CheckToggle(private val item: ItemCheckable) {
    val isChecked: Boolean
        get() = item.isChecked == true

    fun setChecked(checked: Boolean) {
        item.isChecked = checked
    }
}
