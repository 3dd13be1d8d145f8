/*
 * Handles three goal-details callbacks by kind: 0 shows the bottom sheet, 1 supplies a row layout
 * with its holder factory, and any other kind hides the sheet.
 */
package app.dispatch3

import android.view.View

import com.talsatro.nortevan.profile.goal.wizard.GoalDetailsView
import com.nortevan.perfectgymgo2.babelgroup.R

// Shared callback for the goal details screen; kind picks the behaviour
class GoalDetailsHandler(private val view: GoalDetailsView, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            p1 as Unit
            view.bottomSheet.show()
            Unit
        }
        1 -> {
            // The Int is only type-checked and then unused; a null or non-Int argument throws
            // here.
            p1 as Int
            R.layout.tracking_service_with_checkbox_item to { itemView: View -> TrackingServiceViewHolder(view, itemView) }
        }
        else -> {
            p1 as Unit?
            view.bottomSheet.hide()
            Unit
        }
    }
}
