/*
 * Renders the goal wizard's details form from a GoalDetailsState and passes user actions on as
 * events. Construction inflates the form into this layout and inflates a separate tracking-service
 * list that a dialog shows as a bottom sheet. It also wires handlers to the list and to the
 * tracking-app field. Each state arriving through accept goes to renderGoal, which updates the
 * form and then the shared trackingServices list that backs the sheet's adapter.
 */
package com.talsatro.nortevan.profile.goal.wizard

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ActivityDetailsViews
import app.dialogs.PhotoPickerDialog
import app.dispatch3.GoalDetailsActions
import app.dispatch3.GoalDetailsState
import app.dispatch3.GoalWizardFlags
import app.dispatch3.TrackingServiceViewHolder
import app.events.EventSource
import app.events.EventSubject
import app.navigation.CurrentActivityHolder
import app.navigation.subscribeNext
import app.recycler.BottomSheetBinding
import app.support.clearImage
import app.support.clicks
import app.support.createLayoutListAdapter
import app.support.diff
import app.support.inflateLayout
import app.support.textChanges
import app.support.textString
import app.support.updateText
import app.wiring.AppProviders
import app.wiring.EventSink
import com.talsatro.nortevan.data.GoalPeriod
import com.talsatro.nortevan.data.GoalType
import com.talsatro.nortevan.data.TrackingService
import com.talsatro.nortevan.data.TrackingServiceWithConfigurations
import com.talsatro.nortevan.data.UnitSystem
import com.nortevan.perfectgymgo2.babelgroup.R

class GoalDetailsView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), EventSink {

    val eventSubject = EventSubject()
    /**
     * Backing list for the bottom sheet adapter; renderGoal changes it in place, so the adapter
     * must keep referring to this same instance.
     */
    val trackingServices: MutableList<TrackingService> = mutableListOf()

    override val eventS: EventSource<Any> get() = eventSubject

    /**
     * Inflates the form into this layout, then looks up each child, so a missing id fails at
     * construction rather than during rendering.
     */
    val views: ActivityDetailsViews =
        run {
            inflateLayout(R.layout.goal_details_view, true)
            ActivityDetailsViews(
                background = requireChild(R.id.goalDetailsBackground),
                goalNameLayout = requireChild(R.id.goalDetailsGoalName),
                goalNameEdit = requireChild(R.id.goalDetailsGoalNameEditText),
                icon = requireChild(R.id.goalDetailsIcon),
                targetLayout = requireChild(R.id.goalDetailsTarget),
                targetEdit = requireChild(R.id.goalDetailsTargetEditText),
                targetUnit = requireChild(R.id.goalDetailsTargetUnit),
                trackingAppLayout = requireChild(R.id.goalDetailsTrackingApp),
                trackingAppEdit = requireChild(R.id.goalDetailsTrackingAppEditText),
                type = requireChild(R.id.goalDetailsType)
            )
        }

    /**
     * Inflated with no parent, so it is not in this view's hierarchy and appears only through
     * bottomSheet; the layout root must be a LinearLayout or the cast fails.
     */
    val bottomSheetBinding = LayoutInflater.from(context)
        .inflate(R.layout.bottom_sheet_tracking_services, null, false).run {
            val trackingServicesRecycler: RecyclerView = requireChild(R.id.bottomSheetTrackingServicesRecycler)
            BottomSheetBinding(layout = this as LinearLayout,
                trackingServicesRecycler = trackingServicesRecycler)
        }

    /**
     * A non-null state of another type throws ClassCastException here; null renders an empty form
     * with the default icon and background and no errors.
     */
    override fun accept(state: Any) {
        renderGoal(state as GoalDetailsState?)
    }

    val bottomSheet: PhotoPickerDialog = PhotoPickerDialog(context).apply {
        setContentView(bottomSheetBinding.layout)
    }

    /**
     * Runs after the property initializers above it, so views and bottomSheetBinding are already
     * set when it reads them.
     */
    init {
        with(bottomSheetBinding.trackingServicesRecycler) {
            adapter = createLayoutListAdapter(trackingServices, true,
                GoalDetailsActions(this@GoalDetailsView, 1))
            // Clears a recycled row's icon so a reused holder does not show the previous service's
            // image; the cast assumes every holder is a TrackingServiceViewHolder.
            setRecyclerListener { holder ->
                (holder as TrackingServiceViewHolder).binding.trackingServiceIcon.clearImage()
            }
        }
        views.trackingAppEdit.clicks().subscribeNext(GoalDetailsActions(this, 0))
    }

    val goalName: String get() = views.goalNameEdit.textString()
    val goalTarget: String get() = views.targetEdit.textString()

    // Resolves against the current activity, falling back to the application context.
    private fun resolveString(resId: Int): String {
        AppProviders.prepareResources()
        val context = CurrentActivityHolder.currentActivity ?: AppProviders.provideApplication()
        return context.getString(resId, *arrayOf<Any>())
    }

    private fun <T : View> View.requireChild(id: Int): T =
        ViewBindings.findChildViewById(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    fun renderGoal(state: GoalDetailsState?) {

        // Only Weekly gets the weekly hint; Daily and Unknown both get the daily one, and a
        // missing goal, type or period yields null.
        fun getHintForPeriod(goalDetailsState: GoalDetailsState?) =
            goalDetailsState?.goal?.goalType?.period?.let {
                resolveString(
                    if (it == GoalPeriod.Weekly) R.string.android_goal_wizard_details_target_hint_weekly
                    else R.string.android_goal_wizard_details_target_hint_daily
                )
            }

        with(views) {
            val goal = state?.goal
            if (goal != null) {
                // The prefix gets a trailing space to separate it from the suffix; each part is
                // empty when the goal type has no resource for it.
                val activityPrefix = goal.goalType?.measurePrefixRes?.let { resolveString(it) + " " }.orEmpty()
                val activitySuffix = goal.goalType?.measureSuffixRes?.let { resolveString(it) }.orEmpty()
                val description = SpannableStringBuilder()
                // For DISTANCE the text is prefix, suffix, " in " and the lowercased activity
                // name, with the name bolded; e.g. lengths 4, 8 and 4 start that span at 16 and
                // end it at the builder's length.
                if (goal.goalType == GoalType.DISTANCE) {
                    val distanceTypeString = goal.activityType?.nameRes?.let {
                        resolveString(it).lowercase(AppProviders.provideLocale())
                    }.orEmpty()
                    val fromString = " " + resolveString(R.string.glossary_in) + " "
                    description.append(activityPrefix).append(activitySuffix).append(fromString)
                        .append(distanceTypeString)
                    description.setSpan(
                        StyleSpan(Typeface.BOLD),
                        activityPrefix.length + activitySuffix.length + fromString.length,
                        description.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                } else {
                    description.append(activityPrefix).append(activitySuffix)
                }
                // Bolds the suffix for every goal type; with a 4-char prefix and an 8-char suffix
                // the span covers 4 to 12.
                description.setSpan(
                    StyleSpan(Typeface.BOLD),
                    activityPrefix.length,
                    activityPrefix.length + activitySuffix.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                type.text = description
                type.contentDescription = description
            }

            val icon = icon
            val trackingAppLayout = trackingAppLayout
            val targetLayout = targetLayout
            // With no goal type, the icon falls back to the platform delete drawable and the
            // background to black.
            icon.setImageDrawable(
                context.getDrawable(
                    (state?.goal?.goalType?.iconRes
                        ?: android.R.drawable.ic_delete)
                )
            )
            background.setBackgroundResource(
                state?.goal?.goalType?.backgroundRes
                    ?: android.R.color.black
            )
            targetUnit.text = when (state?.goal?.goalType) {
                // The assertion cannot fail, because matching DISTANCE means state was non-null;
                // the unit follows the state's length system, while other types use their unitRes
                // or an empty string.
                GoalType.DISTANCE -> when (state!!.units.length) {
                    UnitSystem.METRIC -> resolveString(R.string.android_goal_type_distance_unit_metric)
                    UnitSystem.IMPERIAL -> resolveString(R.string.android_goal_type_distance_unit_imperial)
                }
                else -> state?.goal?.goalType?.unitRes?.let {
                    resolveString(it)
                } ?: ""
            }
            // The tracking app field applies only to distance, steps and calories goals.
            trackingAppLayout.isVisible =
                listOf(GoalType.DISTANCE, GoalType.STEPS, GoalType.CALORIES).contains(state?.goal?.goalType)

            // Matches the goal's trackingServiceId, converted to Long, against each service's id;
            // no id or no match gives null.
            val trackingService: TrackingServiceWithConfigurations? =
                state?.let {
                    it.goal?.trackingServiceId?.toLong()
                        ?.let { trackingSourceId ->
                            it.trackingServices.firstOrNull { trackingServiceWithConfigs ->
                                trackingServiceWithConfigs.trackingService?.id == trackingSourceId
                            }
                        }
                }

            // A hidden field keeps its text; a visible one shows the service type, or an empty
            // string when no service resolved.
            if (trackingAppLayout.isVisible) trackingAppEdit.updateText(
                trackingService?.trackingService?.type ?: ""
            )
            // Fields are cleared only when target, name and resolved service are all absent;
            // otherwise their text is not touched here.
            if (state?.goal?.target == null && state?.goal?.name == null && trackingService == null) {
                targetEdit.updateText("")
                goalNameEdit.updateText("")
            }
            // Missing errors count as all three flags false, which clears every field error.
            with(state?.errors ?: GoalWizardFlags(false, false, false)) {
                targetLayout.error =
                    if (targetError) resolveString(R.string.android_goal_wizard_details_target_hint_error)
                    else null
                trackingAppLayout.error =
                    if (trackingAppError) resolveString(R.string.android_goal_wizard_details_tracking_app_hint_error)
                    else null
                goalNameLayout.error =
                    if (goalNameError) resolveString(R.string.android_goal_wizard_details_goal_name_hint_error)
                    else null
            }
            // A missing goal, type or period sets the hint to null.
            targetLayout.hint = getHintForPeriod(state)
        }

        with(views.targetLayout) {
            // Weekly and Daily get the same hints getHintForPeriod picked; Unknown and null leave
            // its result, so Unknown keeps the daily hint.
            when (state?.goal?.goalType?.period) {
                GoalPeriod.Weekly -> hint = resolveString(R.string.android_goal_wizard_details_target_hint_weekly)
                GoalPeriod.Daily -> hint = resolveString(R.string.android_goal_wizard_details_target_hint_daily)
                GoalPeriod.Unknown, null -> Unit
            }
        }

        // Brings the adapter's backing list in line with the state's non-null services; an absent
        // state or list empties it, and the next line refreshes the whole adapter.
        trackingServices.diff(state?.trackingServices?.mapNotNull { it.trackingService }.orEmpty())

        bottomSheetBinding.trackingServicesRecycler.adapter?.notifyDataSetChanged()
    }

    override fun onDetachedFromWindow() {
        // Dismissing here keeps the sheet from staying on screen after this view leaves the
        // window.
        bottomSheet.dismiss()
        super.onDetachedFromWindow()
    }
}
