/*
 * Produces values for the clubs section of NorsaLiaSection. Id 0 picks the bulk select event. Any
 * other id ignores its input and returns the checkable club layout paired with a view holder
 * factory.
 */
package app.classes.filter

import android.view.View
import com.talsatro.nortevan.classes.filter.NorsaLiaSection
import com.nortevan.perfectgymgo2.babelgroup.R

class NorsaLiaMapper(val section: NorsaLiaSection, val id: Int) :
        (Any?) -> (Any?) {
    override fun invoke(value: Any?): Any? {
        return when (id) {
            // Offer selecting all clubs unless every club is already checked
            0 -> if (section.items.all { (it as ClassesFilterClubItem).isChecked }) DeselectAllClubsClicked else SelectAllClubsClicked
            else -> R.layout.club_item_checkable to { view: View -> ClubItemViewHolder(section, view) }
        }
    }
}
