/*
 * Lists a club's trainers in a RecyclerView whose adapter reads a mutable list owned by this view.
 * accept replaces that list's contents with the pushed list, or empties it on null, then notifies
 * the adapter to redraw every row.
 */
package com.talsatro.nortevan.clubs.details.tab

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.calendar.ViewActionAdapter
import com.nortevan.perfectgymgo2.babelgroup.R
import events.EventSource
import events.EventSubject
import listeners.ViewRecycledListener
import recycler.TrainersBinding
import support.addDividerDecoration
import support.createListAdapter
import support.inflate
import support.update
import app.wiring.EventSink

class ClubTrainersView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), EventSink {

    private val events = EventSubject()
    private val trainers = mutableListOf<Any>()

    private val views: TrainersBinding

    init {
        inflate(R.layout.club_trainers_tab, true)
        val trainersView = ViewBindings.findChildViewById<RecyclerView>(this, R.id.trainersView)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.trainersView))
        views = TrainersBinding(trainersView)
        // The adapter reads the trainers list directly, so accept must change its contents in
        // place rather than swap the list.
        trainersView.adapter = trainers.createListAdapter(true, ViewActionAdapter(this, 10))
        trainersView.addDividerDecoration()
        // Registers a listener that is called whenever a row view is recycled.
        trainersView.setRecyclerListener(ViewRecycledListener(4))
    }

    override fun accept(data: Any?) {
        // The cast is unchecked: a list of any element type passes, and a non-list value throws
        // ClassCastException.
        @Suppress("UNCHECKED_CAST")
        val trainers = data as List<Any>?
        this.trainers.update(trainers ?: emptyList())
        views.trainersView.adapter?.notifyDataSetChanged()
    }

    override val eventS: EventSource<Any> get() = events

}
