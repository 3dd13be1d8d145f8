/*
 * Renders the clubs section of the classes filter: a header with title and arrow, a list of clubs
 * and a check-all button. The init block inflates the section, verifies its children and keeps
 * them in a ContractsBinding. It then sets up the title, the list adapter and the button clicks,
 * and makes the header switch between collapsed and expanded constraint layouts. bindState,
 * reached through accept, refreshes the list, the button label and the enabled state. The expanded
 * flag is local UI state that bindState never changes.
 */
package com.talsatro.nortevan.classes.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import bindings.ContractsBinding
import classfilter.ClubsFilterAllClick
import app.classes.filter.NorsaLiaState
import com.nortevan.perfectgymgo2.babelgroup.R
import events.EventSubject
import layouts.BoughtProductsBinding
import support.ViewFinder
import ui.ListAdapters
import app.support.ListUpdater
import ui.ViewExtensions
import util.AppContext
import util.Observables
import app.navigation.TextFormats
import app.wiring.AppProviders
import app.wiring.EventSink

class NorsaLiaSection(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), EventSink {

    @JvmField
    var animationStart = 0L

    @JvmField
    var expanded = false

    @JvmField
    val eventSubject = EventSubject()

    @JvmField
    val items = ArrayList<Any>()

    @JvmField
    val views: ContractsBinding

    init {
        // The layout is inflated without attaching and then added, so the returned view is the
        // section's own root. That root is cast and kept below as the section ConstraintLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.classes_filter_clubs_section, this, false)
        addView(view)
        // Tracks the id looked up last, so a missing view can be reported by name.
        var missingId = R.id.allClubsButton
        // Same early-null lookup as in the trainer card. The divider is only checked for presence.
        // The header is wrapped in BoughtProductsBinding, whose first is the arrow, second the
        // title and third the clickable row.
        val foundViews = run {
            val button = ViewFinder.findChildViewById(view, R.id.allClubsButton) as Button?
                ?: return@run null
            missingId = R.id.classesFilterRecycler
            val recyclerView = ViewFinder.findChildViewById(view, R.id.classesFilterRecycler) as RecyclerView?
                ?: return@run null
            val sectionLayout = view as ConstraintLayout
            missingId = R.id.divider
            if (ViewFinder.findChildViewById(view, R.id.divider) == null) return@run null
            missingId = R.id.sectionHeader
            val headerView = ViewFinder.findChildViewById(view, R.id.sectionHeader)
                ?: return@run null
            ContractsBinding(button, recyclerView, sectionLayout, BoughtProductsBinding.bind(headerView), 8)
        }
        views = foundViews
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        val header = views.fourth as BoughtProductsBinding
        val titleView = header.second as TextView
        AppProviders.initStrings()
        // Strings come from AppContext.context when it is set, otherwise from the application
        // object.
        val stringContext = AppContext.context ?: AppProviders.provideApplication.application
        val title = stringContext.getString(R.string.android_classes_filters_filter_by_clubs, *emptyArray<Any>())
        titleView.text = TextFormats.format(title)
        val recyclerView = views.second as RecyclerView
        recyclerView.setHasFixedSize(true)
        ListAdapters.addDividerDecoration(recyclerView)
        // The adapter is built over items itself. bindState passes this same list to ListUpdater
        // and then calls notifyDataSetChanged.
        recyclerView.adapter = ListAdapters.createListAdapter(items, true, app.classes.filter.NorsaLiaMapper(this, 1))
        Observables.subscribeWith(ViewExtensions.clicks(views.first as Button).map { ClubsFilterAllClick }, eventS)
        (header.third as LinearLayout).setOnClickListener {
            // Targets are chosen from the state before the toggle. From collapsed, a click picks
            // the expanded constraints and 180 degrees, then sets expanded to true. The next click
            // goes back to the collapsed layout and 0 degrees.
            val arrowRotation: Float
            val constraintSetRef: Int
            if (expanded) {
                arrowRotation = 0f
                constraintSetRef = R.layout.classes_filter_collapsed_section
            } else {
                arrowRotation = 180f
                constraintSetRef = R.layout.classes_filter_expanded_section
            }
            expanded = !expanded
            animationStart = System.currentTimeMillis()
            animateArrow(constraintSetRef, arrowRotation)
        }
    }

    override fun accept(value: Any?) {
        bindState(value as NorsaLiaState?)
    }

    /**
     * The constraints are loaded from a layout resource. beginDelayedTransition must run before
     * applyTo so that the constraint change on the section layout animates instead of jumping. The
     * arrow's rotation is absolute, so repeated taps settle at 0 or 180 degrees rather than adding
     * up.
     */
    fun animateArrow(endId: Int, finalRotation: Float) {
        val newConstraintSet = ConstraintSet()
        newConstraintSet.clone(context, endId)
        TransitionManager.beginDelayedTransition(this, null)
        (views.third as ConstraintLayout).run {
            newConstraintSet.applyTo(this)
            setConstraintSet(null)
            requestLayout()
        }

        ((views.fourth as BoughtProductsBinding).first as ImageView).animate()
            .setDuration(300L)
            .rotation(finalRotation)
            .start()
    }

    fun bindState(state: NorsaLiaState?) {
        // A null state disables the section, empties the list and shows the check-all label.
        isEnabled = state?.isEnabled ?: false
        val newItems = state?.clubItems ?: emptyList()
        ListUpdater.updateList(items, newItems)
        val allClubs = views.first as Button
        AppProviders.initStrings()
        // The label offers uncheck-all only when allClubsChecked is true, and check-all otherwise.
        val textRes = if (state != null && state.allClubsChecked) R.string.android_classes_filters_uncheck_all
        else R.string.android_classes_filters_check_all
        val stringContext = AppContext.context ?: AppProviders.provideApplication.application
        val text = stringContext.getString(textRes, *emptyArray<Any>())
        allClubs.text = TextFormats.format(text)
        allClubs.isEnabled = isEnabled
        // A disabled button stays visible but is dimmed to 30% opacity.
        allClubs.alpha = if (allClubs.isEnabled) 1f else 0.3f
        (views.second as RecyclerView).adapter?.notifyDataSetChanged()
    }

    override val eventS: EventSubject<Any>
        get() = eventSubject

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
