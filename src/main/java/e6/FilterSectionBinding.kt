package e6

import a9.SectionHeaderBinding
import androidx.constraintlayout.widget.ConstraintLayout
import com.talsatro.nortevan.widget.ItemCheckable

/**
 * The views of the favourites filter section: one checkable item for classes, clubs and
 * instructors, the section's layout and its header.
 */
class FilterSectionBinding(
    val favouriteClassesCheckbox: ItemCheckable,
    val favouriteClubsCheckbox: ItemCheckable,
    val layout: ConstraintLayout,
    val sectionHeader: SectionHeaderBinding,
    val favouriteInstructorsCheckbox: ItemCheckable,
)
