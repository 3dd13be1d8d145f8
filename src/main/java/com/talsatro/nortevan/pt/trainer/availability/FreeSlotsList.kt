/*
 * Shows free slots as a scrolling list grouped by day, or an empty-state group when there is
 * nothing to show. Data arrives through accept or showSlots, which sorts the slot groups, inserts
 * one dated header per day and hands the flat list to a MultiTypeAdapter. Scroll changes of the
 * list and adapter events are transformed and pushed into the events stream exposed as eventS.
 * scrollToDate lets an outside caller bring a day's header into view.
 */
package com.talsatro.nortevan.pt.trainer.availability

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.availability.Function
import app.availability.SlotsData
import app.availability.SlotsGroup
import app.availability.SlotsHeader
import app.booking.DayComparator
import app.contract.payment.MappingFunction as IndexedFunction
import app.contract.payment.MappingFunction
import app.contracts.MultiTypeAdapter
import app.databinding.ClassesListBinding
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.subscribeWith
import app.support.addDividerDecoration
import app.support.formatDateLong
import app.support.inflate
import app.view.binding.SourceObservable
import app.wiring.AppProviders
import app.wiring.EventSink
import com.talsatro.nortevan.db.unencrypted.DispatchingFunction
import com.nortevan.perfectgymgo2.babelgroup.R
import dg.e_2
import dg.f_2
import dh.a0_2
import dh.f0_2
import dh.p_2
import app.support2.c_2
import java.time.LocalDate

class FreeSlotsList(
        context: Context,
        attrs: AttributeSet?
) : ConstraintLayout(context, attrs), EventSink {

    /**
     * Declared before init so it already exists when init subscribes the list's streams into
     * eventS, which returns this field.
     */
    private val events: e_2<Any> = e_2()
    private val binding: ClassesListBinding
    private val adapter: MultiTypeAdapter

    init {
        inflate(R.layout.personal_trainings_list_view, true)
        // The three empty-state views are looked up only so that inflation fails fast if the
        // layout lacks them; the results are not kept.
        ViewBindings.findChildViewById<TextView>(this, R.id.emptyTrainingsDescription)
                ?: throw missingViewException(R.id.emptyTrainingsDescription)
        ViewBindings.findChildViewById<ImageView>(this, R.id.emptyTrainingsImage)
                ?: throw missingViewException(R.id.emptyTrainingsImage)
        ViewBindings.findChildViewById<TextView>(this, R.id.emptyTrainingsTitle)
                ?: throw missingViewException(R.id.emptyTrainingsTitle)
        val group = ViewBindings.findChildViewById<Group>(this, R.id.noMatchesGroup)
                ?: throw missingViewException(R.id.noMatchesGroup)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(this, R.id.torreRexRecyclerView)
                ?: throw missingViewException(R.id.torreRexRecyclerView)
        binding = ClassesListBinding(group, recyclerView)

        binding.recyclerView.addDividerDecoration()
        adapter = MultiTypeAdapter(context, 1)
        binding.recyclerView.adapter = adapter
        // dayChangesEvents reads binding, so this subscription must stay after binding is
        // assigned.
        dayChangesEvents
                .subscribeWith(eventS)

        f0_2(adapter.events, MappingFunction(IndexedFunction(27), 29), 3)
                .subscribeWith(eventS)
    }

    /**
     * A getter, so every read builds a new chain over the list's scroll source; it is read once,
     * in init.
     */
    private val dayChangesEvents
        get() = binding.recyclerView.let { recyclerView ->
            val scrollEvents = f0_2(SourceObservable(13, recyclerView), Function(DispatchingFunction(9, recyclerView), 0), 3)
            val mappedEvents = a0_2(scrollEvents, Function(IndexedFunction(28), 1), 0)
            val distinctEvents = p_2(mappedEvents, c_2.a, c_2.g, 0)
            f0_2(distinctEvents, Function(DispatchingFunction(10, this), 2), 3)
        }

    private fun missingViewException(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * A layout manager other than LinearLayoutManager makes the whole call do nothing.
     */
    fun scrollToDate(date: LocalDate) {
        (binding.recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
            val slotPosition = adapter.getHeaderPositionForDate(date)
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            // Scrolls only when the day's header lies outside the visible range, so a header
            // already on screen never moves the list.
            when (slotPosition > lastVisibleItemPosition || slotPosition < firstVisibleItemPosition) {
                true -> binding.recyclerView.smoothScrollToPosition(slotPosition)
                else -> {
                }
            }
        }
    }

    /**
     * Null data shows the no-matches group, hides the list and clears the adapter; non-null data
     * with no slots ends in the same visible state through the checks at the end.
     */
    fun showSlots(f: SlotsData?) = with(binding) {
        if (f == null) {
            group.isVisible = true
            recyclerView.isVisible = false
            adapter.setItems(emptyList())
            return@with
        }
        val today = f.today
        val groupsHolders = f.slots.map { SlotsGroup(it) }.sortedWith(DayComparator(4))
        val groups = arrayListOf<Any>()
        // A header goes before the first group of every day
        groupsHolders.forEachIndexed { index, holder ->
            if (index == 0 || groupsHolders[index - 1].date != holder.date) {
                // Only neighbouring holders are compared, so each day gets a single header only
                // when the sort keeps equal dates together. For days A, A, B the list becomes
                // header A, slot, slot, header B, slot: five items.
                val date = holder.date
                val title = when {
                    today == date -> resolveString(R.string.glossary_today)
                    // True when date is the day after today, so that day is titled tomorrow; later
                    // days fall back to the holder's own label.
                    today == date.minusDays(1L) -> resolveString(R.string.glossary_tomorrow)
                    else -> holder.label
                }
                groups.add(SlotsHeader(date, title, formatDateLong(date)))
            }
            groups.add(holder)
        }

        // The list and the empty group are set as opposites, so exactly one of them is visible
        // after the call.
        recyclerView.isVisible = groups.isNotEmpty()
        adapter.setItems(groups)
        group.isVisible = groups.isEmpty()
    }

    // Uses the current activity when there is one, the application otherwise
    private fun resolveString(id: Int, vararg formatArgs: Any): String {
        // Called before provideApplication is read, which the fallback below needs.
        AppProviders.ensureInitialized()
        val context: ContextWrapper = CurrentActivityHolder.activity
                ?: AppProviders.provideApplication.application
        return context.getString(id, *formatArgs)
    }

    override fun accept(o: Any?) {
        // A non-null value that is not SlotsData throws ClassCastException here; null shows the
        // empty state.
        showSlots(o as SlotsData?)
    }

    override val eventS: f_2<Any> get() = events
}
