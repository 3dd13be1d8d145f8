/*
 * Serves the activity filter screen in two roles chosen by id. Id 0 returns the row layout paired
 * with a view holder factory, and any other id collects the values of checked items into
 * ActivitiesParams.
 */
package app.profile.filter

import android.view.View
import com.nortevan.perfectgymgo2.babelgroup.R

class SelectedActivitiesMapper(val screen: ActivitiesFilterScreen, val id: Int) : (Any?) -> Any? {

    override fun invoke(it: Any?): Any? = when (id) {
        0 -> R.layout.item_checkable to { itemView: View -> ActivityFilterViewHolder(screen, itemView) }
        else -> ActivitiesParams(

                selectedActivities = screen.activities
                        .filter { it.checked }
                        .map { it.value.value }

        )
    }
}
