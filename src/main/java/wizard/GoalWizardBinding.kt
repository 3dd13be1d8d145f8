package wizard

import android.view.View
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.profile.goal.wizard.GoalDetailsView

/** The views of the goal wizard screen that the code reads: the goal details step. */
class GoalWizardBinding(val root: View, val goalDetails: View) {

    companion object {
        /** Finds the views in [root]; fails with the id of a missing one. */
        @JvmStatic
        fun bind(root: View): GoalWizardBinding {
            val goalDetails = root.findViewById<GoalDetailsView>(R.id.goalDetailsView)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.goalDetailsView))
            return GoalWizardBinding(root, goalDetails)
        }
    }
}
