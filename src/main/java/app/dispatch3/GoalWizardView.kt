/*
 * Root view of the goal wizard screen. Its constructor inflates the layout and resolves the
 * required children into a binding. It then fills the goal type and distance activity type lists,
 * whose rows emit into this view's `eventS`, and merges the dialog, details view and set-goal
 * button events into the same stream. `accept` takes a `GoalWizardModel` and derives a title
 * resource from it. That title picks the page shown, the toolbar text, whether the set-goal button
 * appears, and whether the fullscreen dialog replaces the toolbar.
 */
package app.dispatch3

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.bindings.ViewLookup
import app.common.LoaderBinding
import app.dialog.DialogContent
import app.events.EventSubject
import app.navigation.StringResolver
import app.navigation.subscribeWith
import app.screens.GoalWizardBinding
import app.streams.Streams
import app.support.clicks
import app.support.createListAdapter
import app.support.dpToPx
import app.support.inflate
import app.support.loadImage
import app.support.setToolbarTitle
import app.tracking.TrackingServiceItemBinding
import app.wiring.AppProviders
import app.wiring.EventSink
import com.talsatro.nortevan.data.ActivityType
import com.talsatro.nortevan.data.GoalType
import com.talsatro.nortevan.profile.goal.wizard.GoalDetailsView
import com.talsatro.nortevan.widget.FullscreenDialog
import com.talsatro.nortevan.widget.OneOfLayout
import com.google.android.material.appbar.AppBarLayout
import com.nortevan.perfectgymgo2.babelgroup.R

class GoalWizardView(context: Context) : ConstraintLayout(context, null), EventSink {
    /**
     * Single outgoing stream for this screen, fed by both row view holders and by the merged
     * streams set up in `init`.
     */
    override val eventS = EventSubject()

    private val binding: GoalWizardBinding

    /**
     * Only usable after `init` has assigned `binding`.
     */
    val toolbar: Toolbar
        get() = binding.toolbar

    init {
        val entries = GoalType.entries
        // The layout is attached to this view before any lookup, because the lookups below search
        // this view's children.
        this.inflate(R.layout.goal_wizard_screen, true)
        // Same lookup chain as in the row holder: `id` tracks the id being tried, so the thrown
        // message names the first view that is missing; `appBarLayout` is only checked for
        // presence.
        binding = run {
            var id = R.id.activityTypeRecycler
            val activityTypeRecycler = ViewLookup.findChildViewById(this, id) as RecyclerView?
            if (activityTypeRecycler != null) {
                id = R.id.appBarLayout
                if (ViewLookup.findChildViewById(this, id) as AppBarLayout? != null) {
                    id = R.id.goalDetailsView
                    val goalDetailsView = ViewLookup.findChildViewById(this, id) as GoalDetailsView?
                    if (goalDetailsView != null) {
                        id = R.id.goalTypeRecycler
                        val goalTypeRecycler = ViewLookup.findChildViewById(this, id) as RecyclerView?
                        if (goalTypeRecycler != null) {
                            id = R.id.goalWizardDialog
                            val goalWizardDialog = ViewLookup.findChildViewById(this, id) as FullscreenDialog?
                            if (goalWizardDialog != null) {
                                id = R.id.goalWizardSetGoalButton
                                val goalWizardSetGoalButton = ViewLookup.findChildViewById(this, id) as Button?
                                if (goalWizardSetGoalButton != null) {
                                    id = R.id.goalWizardView
                                    val goalWizardView = ViewLookup.findChildViewById(this, id) as OneOfLayout?
                                    if (goalWizardView != null) {
                                        id = R.id.loader
                                        // The loader is found as a plain view and wrapped in
                                        // `LoaderBinding`; if it is not a `FrameLayout` the cast
                                        // throws.
                                        val loaderView = ViewLookup.findChildViewById(this, id)
                                        if (loaderView != null) {
                                            val loader = LoaderBinding(loaderView as FrameLayout)
                                            id = R.id.toolbar
                                            val toolbar = ViewLookup.findChildViewById(this, id) as Toolbar?
                                            if (toolbar != null) {
                                                return@run GoalWizardBinding(
                                                    activityTypeRecycler,
                                                    goalDetailsView,
                                                    goalTypeRecycler,
                                                    goalWizardDialog,
                                                    goalWizardSetGoalButton,
                                                    goalWizardView,
                                                    loader,
                                                    toolbar
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        }
        binding.apply {
            goalTypeRecycler.setHasFixedSize(true)
            // Each row gets this view so its holder can push selections into `eventS`.
            goalTypeRecycler.adapter = entries.createListAdapter(true) { it: android.view.ViewGroup ->
                GoalTypeViewHolder(this@GoalWizardView, it.inflate(R.layout.goal_type_item))
            }
            activityTypeRecycler.setHasFixedSize(true)
            // The second list shows only `ActivityType.DISTANCE_ACTIVITY_TYPES`, not every
            // activity type.
            activityTypeRecycler.adapter = ActivityType.DISTANCE_ACTIVITY_TYPES.createListAdapter(true) { it: android.view.ViewGroup ->
                ActivityTypeViewHolder(this@GoalWizardView, it.inflate(R.layout.activity_type_item))
            }
            toolbar.setToolbarTitle(R.string.android_goal_wizard_type_title)
            AppProviders.ensureInitialized()
            val strings = StringResolver.shared
            // Each page's tag is the same resolved title string that `accept` later passes to
            // `goalWizardView.selected` for that page.
            goalTypeRecycler.tag = strings.getString(R.string.android_goal_wizard_type_title, null)
            AppProviders.ensureInitialized()
            activityTypeRecycler.tag = strings.getString(R.string.android_goal_wizard_activity_type_title, null)
            AppProviders.ensureInitialized()
            goalDetailsView.tag = strings.getString(R.string.android_goal_wizard_details_title, null)
            val dialogEvents = goalWizardDialog.eventS.map { GoalWizardEvent.Navigation.DialogEvent(it) }
            // `goalDetails` is read at click time, so the event carries the details as they stand
            // when the button is pressed.
            val setGoalClicks = goalWizardSetGoalButton.clicks().map {
                GoalWizardEvent.Navigation.SetGoalClick(goalDetailsView.goalDetails)
            }
            // Dialog events, details view events and set-goal clicks all end up in this view's
            // `eventS`.
            subscribeWith(Streams.merge(dialogEvents, goalDetailsView.eventS, setGoalClicks), eventS)
        }
    }

    override fun accept(value: Any?) {
        val strings = StringResolver.shared
        // A null model falls back to the goal type title with the loader hidden.
        val state = value as GoalWizardModel?
        val toolbarTitleRes = state?.titleRes() ?: R.string.android_goal_wizard_type_title
        binding.loader.root.isVisible = state?.isLoading ?: false
        AppProviders.ensureInitialized()
        val title = strings.getString(toolbarTitleRes, null)
        binding.toolbar.title = title
        // The page is chosen by the resolved title text, which matches the tags set in `init`.
        binding.goalWizardView.selected = title
        // Dialog and button are hidden and the toolbar shown on every call, so each branch below
        // only turns on what its page needs.
        binding.goalWizardDialog.isVisible = false
        binding.goalWizardSetGoalButton.isVisible = false
        binding.toolbar.isVisible = true

        // Titles without a branch, such as the type or activity type titles, keep the reset state
        // above.
        when (toolbarTitleRes) {
            R.string.android_goal_wizard_details_title -> {
                binding.goalWizardSetGoalButton.isVisible = true
                binding.goalDetailsView.renderGoal(state?.goalDetails())
            }

            R.string.android_goal_wizard_fullscreen_dialog_tag -> {
                val dialogState = if (state != null && state.titleRes() == R.string.android_goal_wizard_fullscreen_dialog_tag) {
                    // With services present and configured, the dialog names the matched service
                    // and can show its icon; otherwise it shows the no-tracking-services text with
                    // no icon.
                    if (state.hasTrackingServices() && state.isConfigured()) {
                        val trackingServices = state.trackingServices
                        val goalDetailsState = state.goalDetailsState

                        // The activity type's name wins over the goal type's; with neither set the
                        // result is an empty string.
                        fun selectedCategoryOrTypeName(): String {
                            goalDetailsState.activityType?.let { activityType ->
                                AppProviders.ensureInitialized()
                                return strings.getString(activityType.nameRes, null)
                            }
                            return goalDetailsState.goalType?.nameRes?.let { nameRes ->
                                AppProviders.ensureInitialized()
                                strings.getString(nameRes, null)
                            }.orEmpty()
                        }

                        val categoryOrType = selectedCategoryOrTypeName()
                        // `selectedServiceId` is recomputed for each candidate; the fallback
                        // matches `type.name` against the resolved display name, e.g.
                        // `trackingServiceId` null, name "Running", and a config whose type name
                        // is "Running" with service 7 selects service 7, while no match gives 0L.
                        val categoryConf = trackingServices.find { configurations ->
                            // Without a chosen service, fall back to the service configured for the selected activity
                            val selectedServiceId = goalDetailsState.trackingServiceId
                                ?: trackingServices.flatMap { it.activitiesConfigurations }
                                    .find { it.type.name == categoryOrType }
                                    ?.trackingServiceId
                                ?: 0L
                            configurations.trackingService?.id == selectedServiceId
                        }
                        // Null when no configuration matched, which leaves icon and type null and
                        // drops the service row below.
                        val trackingService = categoryConf?.trackingService
                        AppProviders.ensureInitialized()
                        // The resolved category or type name is passed as a format argument.
                        val notConfigured = strings.getString(R.string.android_common_not_configured_tracking_service, null, categoryOrType)
                        AppProviders.ensureInitialized()
                        // The title is the not-configured text and the glossary "with" word joined
                        // by one space.
                        val dialogTitle = "$notConfigured ${strings.getString(R.string.glossary_with, null)}"
                        AppProviders.ensureInitialized()
                        val description = strings.getString(
                            R.string.android_goal_wizard_dialog_not_configured_tracking_service_description,
                            null
                        )
                        DialogState(dialogTitle, description, trackingService?.iconUrl, trackingService?.type)
                    } else {
                        AppProviders.ensureInitialized()
                        val dialogTitle = strings.getString(R.string.android_goal_wizard_no_tracking_services, null)
                        AppProviders.ensureInitialized()
                        val description = strings.getString(R.string.android_goal_wizard_dialog_no_tracking_services_description, null)
                        DialogState(dialogTitle, description, null, null)
                    }
                } else {
                    null
                }
                val dialogContent = dialogState?.let {
                    val iconUrl = it.icon
                    val iconTypeName = it.type
                    // A service row is built only when both the icon URL and the type name are
                    // present.
                    val trackingServiceBinding = if (iconUrl != null && iconTypeName != null) {
                        run {
                            // Inflated without a parent; its root is handed to `DialogContent`
                            // rather than attached here.
                            val view = LayoutInflater.from(context).inflate(R.layout.tracking_service_item, null, false)
                            var id = R.id.trackingServiceIcon
                            val trackingServiceIcon = ViewLookup.findChildViewById(view, id) as ImageView?
                            if (trackingServiceIcon != null) {
                                id = R.id.trackingServiceName
                                val trackingServiceName = ViewLookup.findChildViewById(view, id) as TextView?
                                if (trackingServiceName != null) {
                                    val itemBinding = TrackingServiceItemBinding(view as LinearLayout, trackingServiceIcon, trackingServiceName)
                                    // The icon is loaded at a height of 74 dp, converted to pixels
                                    // for this context.
                                    trackingServiceIcon.loadImage(iconUrl = iconUrl, heightPx = context.dpToPx(74))
                                    trackingServiceName.text = iconTypeName
                                    return@run itemBinding
                                }
                            }
                            // Thrown with the id of the first missing child of the service row.
                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
                        }
                    } else null
                    DialogContent(it.title, trackingServiceBinding?.root, it.description)
                }
                // `dialogContent` is null when there is no `dialogState`, and it is still passed
                // to `render`.
                binding.goalWizardDialog.render(dialogContent)
                // On this page the dialog is shown and the toolbar hidden, whatever the content.
                binding.goalWizardDialog.isVisible = true
                binding.toolbar.isVisible = false
            }
        }
    }
}
