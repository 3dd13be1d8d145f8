/*
 * Inflates the favourites filter section, checks that its required child views exist and keeps
 * them in a binding, then sets the localised header title. Each of the three checkable items
 * (clubs, trainers, classes) gets a chain of the same shape: its events are mapped through a
 * handler that holds the binding, `materializeLatest` is applied, the result is mapped, a side
 * effect runs with a second binding handler, and a final map produces the outgoing value. The
 * three outputs are merged into `eventS`. `accept` hides the section, and `animateArrow` moves the
 * layout to another constraint set while rotating the header arrow.
 */
package com.talsatro.nortevan.classes.filter

import app.core.ValueUtils
import a9.SectionHeaderBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talsatro.nortevan.widget.ItemCheckable
import com.nortevan.perfectgymgo2.babelgroup.R
import d1.LayoutConstraintSet
import dg.EventSubject
import dh.MapObservable
import dh.SideEffectObservable
import e6.FilterSectionBinding
import la.ViewFinder
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.TextFormats
import app.navigation.materializeLatest
import app.navigation.subscribeWith
import pg.Stream
import app.classes.filter.DelegatingFunction
import app.classes.filter.EventMapper
import app.classes.filter.FavouritesFilterHandler
import t3.TransitionHelper
import app.wiring.AppProviders
import app.wiring.EventSink

class FavouritesFilterSection(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet), EventSink {

    /**
     * Sink for the merged output of all three item chains, so a subscriber here sees events from
     * clubs, trainers and classes in the order they occur.
     */
    override val eventS = EventSubject()

    var lastUpdateTime: Long = 0L

    var filterEnabled = false

    val binding: FilterSectionBinding

    init {
        // Inflated with attachToRoot false, so `inflate` returns the layout root rather than
        // `this`; the cast to ConstraintLayout below relies on that, and the root is then added by
        // hand.
        val view = LayoutInflater.from(context).inflate(R.layout.classes_filter_favourite_section, this, false)
        addView(view)

        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val classesItem = ViewFinder.findChildViewById(view, R.id.classesItem) as ItemCheckable?
            ?: throw missingView(R.id.classesItem)
        val clubsItem = ViewFinder.findChildViewById(view, R.id.clubsItem) as ItemCheckable?
            ?: throw missingView(R.id.clubsItem)
        // The divider is only checked for presence and is not stored in the binding.
        if (ViewFinder.findChildViewById(view, R.id.divider) == null) {
            throw missingView(R.id.divider)
        }
        val layout = view as ConstraintLayout
        val headerView = ViewFinder.findChildViewById(view, R.id.sectionHeader)
            ?: throw missingView(R.id.sectionHeader)
        val sectionHeader = SectionHeaderBinding.bind(headerView)
        val trainersItem = ViewFinder.findChildViewById(view, R.id.trainersItem) as ItemCheckable?
            ?: throw missingView(R.id.trainersItem)
        binding = FilterSectionBinding(classesItem, clubsItem, layout, sectionHeader, trainersItem)

        val titleView = sectionHeader.title as TextView
        // Runs before `provideApplication` is read, because that provider is the fallback context
        // when no activity is current.
        AppProviders.ensureInitialized()
        // The empty array spreads to no format arguments, so the string resource is used as is.
        val args = arrayOf<Any>()
        // Prefer the current activity so the string follows its configuration.
        val resourcesContext = CurrentActivityHolder.context ?: AppProviders.provideApplication.application
        val title = resourcesContext.getString(R.string.android_classes_filters_filter_by_favourites, *args)
        titleView.text = TextFormats.parse(title)

        val clubsEvents = clubsItem.eventS
        // Each `DelegatingFunction` wraps either a binding-bound handler or an `EventMapper`, and
        // the same shape repeats below for trainers and classes with only the item and the
        // constant arguments changed.
        val clubsSelection = MapObservable(clubsEvents, DelegatingFunction(5, FavouritesFilterHandler(binding, 0)), 3)
            .materializeLatest()
        val clubsState = MapObservable(clubsSelection, DelegatingFunction(8, EventMapper(4)), 3)
        val clubsStateApplied = SideEffectObservable(clubsState, DelegatingFunction(9, FavouritesFilterHandler(binding, 2)), 1)
        val clubsOptions = MapObservable(clubsStateApplied, DelegatingFunction(10, EventMapper(3)), 3)

        val trainersEvents = trainersItem.eventS
        val trainersSelection = MapObservable(trainersEvents, DelegatingFunction(11, FavouritesFilterHandler(binding, 3)), 3)
            .materializeLatest()
        val trainersState = MapObservable(trainersSelection, DelegatingFunction(12, EventMapper(5)), 3)
        val trainersStateApplied = SideEffectObservable(trainersState, DelegatingFunction(13, FavouritesFilterHandler(binding, 4)), 1)
        val trainersOptions = MapObservable(trainersStateApplied, DelegatingFunction(14, EventMapper(7)), 3)

        val classesEvents = classesItem.eventS
        val classesSelection = MapObservable(classesEvents, DelegatingFunction(15, FavouritesFilterHandler(binding, 5)), 3)
            .materializeLatest()
        val classesState = MapObservable(classesSelection, DelegatingFunction(4, EventMapper(8)), 3)
        val classesStateApplied = SideEffectObservable(classesState, DelegatingFunction(6, FavouritesFilterHandler(binding, 1)), 1)
        val classesOptions = MapObservable(classesStateApplied, DelegatingFunction(7, EventMapper(6)), 3)

        // Subscribed once at construction; the chains stay active for as long as the item subjects
        // emit.
        Stream.merge(clubsOptions, trainersOptions, classesOptions).subscribeWith(eventS)

        (sectionHeader.header as LinearLayout)
            .setOnClickListener(com.google.android.material.datepicker.o_2(5, this))
    }

    /**
     * Ignores what the event carries apart from handing it to `ValueUtils.consume`; every call
     * sets the section to GONE.
     */
    override fun accept(event: Any?) {
        ValueUtils.consume(event)
        visibility = GONE
    }

    /**
     * Clones the constraints from the layout resource `layoutId`, starts a transition on this view
     * before `applyTo` so the constraint change happens inside it, then clears the layout's stored
     * constraint set and requests a layout pass. The arrow rotation is absolute, not relative:
     * calling with 180f twice turns the arrow once, and the second call leaves it where it is.
     */
    fun animateArrow(layoutId: Int, endRotation: Float) {
        LayoutConstraintSet().run {
            clone(context, layoutId)
            TransitionHelper.beginTransition(this@FavouritesFilterSection, null)
            val layout = binding.layout
            applyTo(layout)
            layout.setConstraintSet(null)
            layout.requestLayout()
            (binding.sectionHeader.arrow as ImageView).animate()
                    .setDuration(300L)
                    .rotation(endRotation)
                    .start()
        }
    }
}
