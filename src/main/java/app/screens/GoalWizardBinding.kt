package app.screens

import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.common.LoaderBinding
import com.talsatro.nortevan.profile.goal.wizard.GoalDetailsView
import com.talsatro.nortevan.widget.OneOfLayout

/** The views of the goal wizard screen, bound once. */
class GoalWizardBinding(
    val activityTypeRecycler: RecyclerView,
    val goalDetailsView: GoalDetailsView,
    val goalTypeRecycler: RecyclerView,
    val goalWizardDialog: com.talsatro.nortevan.widget.FullscreenDialog,
    val goalWizardSetGoalButton: Button,
    val goalWizardView: OneOfLayout,
    val loader: LoaderBinding,
    val toolbar: Toolbar,
)
