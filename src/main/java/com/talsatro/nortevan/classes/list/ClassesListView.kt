/*
 * Hosts the classes RecyclerView and an empty-state group, and forwards three event sources into
 * `eventS`: mapped adapter events, and two scroll-derived streams of day values. States arrive
 * through `accept`. When the item list or the date differs from the last render, the items are
 * prepared on the IO scheduler and delivered on the main scheduler. Otherwise `ListRendered` is
 * emitted at once. `disposables` is cleared on every render and on detach, which drops whatever
 * the previous render added to it.
 */
package com.talsatro.nortevan.classes.list

import app.view.binding.ViewEventsObservable
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.talsatro.nortevan.classes.list.ListScroller as b0_2
import c3.ScrollListener
import nortevan.tasks.PrepareItemsCallable
import com.nortevan.perfectgymgo2.babelgroup.R
import dg.EventSource
import dg.EventSubject
import dh.CallableSingle
import dh.DistinctObservable
import dh.FilterObservable
import dh.MapObservable
import e6.ClassesListBinding
import app.functions.ItemsRenderedCallback
import app.support.addDividerDecoration
import app.support.inflateLayout
import app.support.subscribeSafely
import la.ViewFinder
import app.navigation.emitValue
import app.navigation.subscribeWith
import nh.IoSchedulers
import oc.ViewHolderRecycler
import app.classes.filter.EventMapper
import qd.Mapper
import app.classes.list.ClassesAdapter
import app.classes.list.ClassesListState
import app.classes.list.ListBindingFunction
import app.classes.list.ListCallback
import app.classes.list.ListRendered
import rg.MainSchedulers
import sg.DisposableContainer
import app.support2.StreamFunctions
import app.wiring.EventSink

class ClassesListView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet), EventSink {

    /**
     * Declared before `adapter`, so the `eventS` getter already returns a live subject when the
     * adapter initializer reads it.
     */
    private val eventSubject = EventSubject()
    override val eventS: EventSource<Any>
        get() = eventSubject

    /**
     * Read by `renderState`; a null `lastListHash` forces a rebuild on the first render.
     */
    var lastListHash: Int? = null
    var lastDateHash: Int? = null

    /**
     * Adapter events are mapped and forwarded into `eventS` while the property initialises, which
     * is before the RecyclerView receives this adapter in `init`.
     */
    val adapter = ClassesAdapter(context, eventS).also {
        MapObservable(it.events, Mapper(22, EventMapper(17)), 3).subscribeWith(eventS)
    }
    val disposables = DisposableContainer(0)

    val binding: ClassesListBinding
    val recyclerViewHelper: b0_2

    init {
        // Attached to `this`, which is why the child lookups below search `this` directly.
        inflateLayout(R.layout.classes_list_view, true)

        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val recyclerView = ViewFinder.findChildViewById(this, R.id.classesRecyclerView) as RecyclerView?
            ?: throw missingView(R.id.classesRecyclerView)
        // These three empty-state views are only checked for presence; they are reached through
        // `noMatchesGroup`.
        ViewFinder.findChildViewById(this, R.id.emptyClassesDescription) as TextView?
            ?: throw missingView(R.id.emptyClassesDescription)
        ViewFinder.findChildViewById(this, R.id.emptyClassesImage) as ImageView?
            ?: throw missingView(R.id.emptyClassesImage)
        ViewFinder.findChildViewById(this, R.id.emptyClassesTitle) as TextView?
            ?: throw missingView(R.id.emptyClassesTitle)
        val noMatchesGroup = ViewFinder.findChildViewById(this, R.id.noMatchesGroup) as Group?
            ?: throw missingView(R.id.noMatchesGroup)

        binding = ClassesListBinding(recyclerView, noMatchesGroup)
        recyclerViewHelper = b0_2(recyclerView)
        recyclerView.addDividerDecoration()
        recyclerView.adapter = adapter
        recyclerView.setRecyclerListener(ViewHolderRecycler(20))
        recyclerView.addOnScrollListener(ScrollListener(1, this))
        // Both properties are getters, so each access builds a fresh chain; they are read only
        // here, after `binding` has been assigned.
        dayChangesEvents.subscribeWith(eventS)
        lastVisibleDayChangedEvents.subscribeWith(eventS)
    }

    private val dayChangesEvents
        get() = run {
            // Scroll events are mapped to positions, filtered, and mapped to a day value.
            // `DistinctObservable`, keyed by identity with the default comparer, suppresses
            // repeated equal days, so scrolling within one day does not re-emit.
            val scrollEvents = ViewEventsObservable(13, binding.recyclerView)
            val positions = MapObservable(scrollEvents, Mapper(23, ListBindingFunction(binding, 1)), 3)
            val filtered = FilterObservable(positions, Mapper(24, EventMapper(20)), 0)
            val days = MapObservable(filtered, Mapper(25, ListCallback(this, 2)), 3)
            val distinctDays = DistinctObservable(days, StreamFunctions.identity, StreamFunctions.defaultComparer, 0)
            MapObservable(distinctDays, Mapper(17, EventMapper(21)), 3)
        }

    private val lastVisibleDayChangedEvents
        get() = run {
            // Same shape as `dayChangesEvents`, but with different binding, filter and callback
            // selectors.
            val scrollEvents = ViewEventsObservable(13, binding.recyclerView)
            val positions = MapObservable(scrollEvents, Mapper(18, ListBindingFunction(binding, 0)), 3)
            val filtered = FilterObservable(positions, Mapper(19, EventMapper(18)), 0)
            val days = MapObservable(filtered, Mapper(20, ListCallback(this, 0)), 3)
            val distinctDays = DistinctObservable(days, StreamFunctions.identity, StreamFunctions.defaultComparer, 0)
            MapObservable(distinctDays, Mapper(21, EventMapper(19)), 3)
        }

    override fun accept(event: Any?) {
        // The nullable cast accepts null, but any other non-ClassesListState value throws
        // ClassCastException.
        renderState(event as ClassesListState?)
    }

    fun renderState(state: ClassesListState?) {
        disposables.clear()
        // A null state renders as an empty list with a null date.
        val items = state?.items ?: listOf()
        val date = state?.date
        val itemsHash = items.hashCode()
        val listHash = lastListHash
        // Only rebuild the list when the items or the date changed since the last render.
        if (listHash == null || itemsHash != listHash || date?.hashCode() != lastDateHash) {
            // The second callback receives this render's `itemsHash` and `date`. Example: items
            // hash 42 with date D, followed by the same 42 and D, goes down the other branch only
            // if the last-render fields hold 42 and D's hash.
            val adapterPreparation = CallableSingle(4, PrepareItemsCallable(this, items, date))
                .subscribeOn(IoSchedulers.io)
                .observeOn(MainSchedulers.main())
            disposables.add(
                adapterPreparation.subscribeSafely(
                    ListCallback(this, 1),
                    ItemsRenderedCallback(this, itemsHash, date)
                )
            )
            // Returns so that `ListRendered` is not emitted while the preparation is still
            // pending.
            return
        }
        eventS.emitValue(ListRendered)
    }

    override fun onDetachedFromWindow() {
        // Cleared before detaching, so a pending preparation has no subscription left to deliver
        // to this view.
        disposables.clear()
        super.onDetachedFromWindow()
    }
}
