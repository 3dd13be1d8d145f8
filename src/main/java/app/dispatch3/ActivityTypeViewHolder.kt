/*
 * Builds one activity-type row for the goal wizard's list. The constructor resolves the row's
 * child views once and keeps them in binding. Each bind call sets the icon and the localized name,
 * then hands bindTo a click stream mapped to ActivityTypeSelected, together with the wizard's
 * eventS.
 */
package app.dispatch3

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.talsatro.nortevan.data.ActivityType
import com.nortevan.perfectgymgo2.babelgroup.R
import app.navigation.BaseViewHolder
import app.navigation.CurrentActivityHolder
import app.navigation.TextFormats
import app.navigation.bindTo
import databinding.ActivityTypeItemBinding
import app.wiring.AppProviders

// List item showing one activity type; a click emits the selected type to the wizard's events.
class ActivityTypeViewHolder(val wizardView: GoalWizardView, view: View) : BaseViewHolder(view) {

    /**
     * Set once in init from the row root and the icon and name views, so bind reuses them without
     * looking anything up again.
     */
    val binding: ActivityTypeItemBinding

    init {
        // Checks the arrow, then the icon, then the name; the first one missing from the layout
        // throws NullPointerException naming its resource ID, so a bad layout fails when the
        // holder is built, not later in bind.
        val viewIdOfActivityTypeItemArrow = R.id.activityTypeItemArrow
        val view1 = ViewBindings.findChildViewById<ImageView>(view, viewIdOfActivityTypeItemArrow)
        if (view1 != null) {
            val viewIdOfActivityTypeItemIcon = R.id.activityTypeItemIcon
            val view2 = ViewBindings.findChildViewById<ImageView>(view, viewIdOfActivityTypeItemIcon)
            if (view2 != null) {
                val viewIdOfActivityTypeItemName = R.id.activityTypeItemName
                val view3 = ViewBindings.findChildViewById<TextView>(view, viewIdOfActivityTypeItemName)
                if (view3 != null) {
                    // Requires the row root to be a ConstraintLayout; any other root type throws
                    // ClassCastException here.
                    binding = ActivityTypeItemBinding(view as ConstraintLayout, view2, view3)
                } else {
                    val resourceName = view.resources.getResourceName(viewIdOfActivityTypeItemName)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
            } else {
                val resourceName = view.resources.getResourceName(viewIdOfActivityTypeItemIcon)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        } else {
            val resourceName = view.resources.getResourceName(viewIdOfActivityTypeItemArrow)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    override fun bind(model: kotlin.Any) {
        // Only ActivityType models are accepted; any other model throws ClassCastException.
        val activityType = model as ActivityType
        binding.let {
            val imageView = it.activityTypeItemIcon
            val context = wizardView.context
            imageView.setImageDrawable(context.getDrawable(activityType.icon))

            // Called before provideApplication may be read in the fallback below.
            AppProviders.init()
            val nameRes = activityType.nameRes
            // No format arguments are passed, so the name resource must not need any values filled
            // in.
            val args = arrayOf<kotlin.Any>()
            // Falls back to the application context when no activity context is held
            var stringContext: android.content.Context? = CurrentActivityHolder.currentActivity
            if (stringContext == null) {
                stringContext = AppProviders.provideApplication.application
            }
            val string = stringContext.getString(nameRes, *args)
            it.activityTypeItemName.text = TextFormats.format(string)

            // Each click on the row root is mapped through FunctionAdapter kind 4, whose cast
            // requires the lambda to return an ActivityTypeSelected carrying this row's type.
            bindTo(
                app.support.ViewUtils.clicks(it.root).map(FunctionAdapter(4, { _: kotlin.Any -> ActivityTypeSelected(activityType) })),
                wizardView.eventS
            )
        }
    }
}
