/*
 * Shows a horizontal list of clubs whose settled scroll position decides the selected club. The
 * map screen pushes each MapState through accept, which replaces the list and scrolls to the
 * state's selected club. Scrolling that comes to rest emits a ClubSelected event on eventS, so
 * user scrolls and taps feed selection back out through the same subject.
 */
package com.talsatro.nortevan.clubs.map

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.clubs.map.MapState
import app.events.EventSource
import app.events.EventSubject
import app.navigation.bindTo
import app.support.createListAdapter
import app.support.inflate
import app.support.replace
import app.support2.RecyclerHolder
import app.wiring.EventSink
import c3.g0_2
import com.talsatro.nortevan.data.MapClubItem
import com.jakewharton.rxbinding3.recyclerview.scrollStateChanges
import com.nortevan.perfectgymgo2.babelgroup.R

class ClubPickerView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), EventSink {
    private val eventSubject = EventSubject()
    private var selectedClubId: Long? = null
    private val clubs = ArrayList<MapClubItem>()
    private val recyclerHolder: RecyclerHolder

    init {
        inflate(R.layout.club_picker, true)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(this, R.id.clubPickerRecyclerView)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.clubPickerRecyclerView))
        recyclerHolder = RecyclerHolder(recyclerView)

        // The selection stream is subscribed here, so a scroll that comes to rest emits
        // ClubSelected right away. NO_POSITION is filtered out upstream, so clubs is never indexed
        // with -1.
        getClubSelectionEvents().bindTo(eventS)
        // The adapter reads the shared clubs list directly. Each item gets a callback that
        // smooth-scrolls to its position, and once that scroll settles the stream above reports
        // the club as selected.
        recyclerView.adapter = clubs.createListAdapter(true) { parent ->
            ClubPickerItemHolder(parent) { position -> recyclerHolder.recyclerView.smoothScrollToPosition(position) }
        }
        g0_2(0).a(recyclerView)
    }

    // the club that stays in view once scrolling has settled becomes the selected one
    private fun getClubSelectionEvents() =
            recyclerHolder.recyclerView.scrollStateChanges()
                    .filter { it == RecyclerView.SCROLL_STATE_IDLE }
                    .map { (recyclerHolder.recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() }
                    .filter { it != RecyclerView.NO_POSITION }
                    .map { clubs[it] }
                    .map { Map.Event.ClubSelected(it.id) }

    /**
     * Any non-null value that is not a MapState throws ClassCastException here.
     */
    override fun accept(event: Any?) {
        updateClubs(event as MapState?)
    }

    fun updateClubs(state: MapState?) {
        // A null state is treated as an empty club list with no selection.
        val availableIds = state?.clubs?.map { it.id } ?: emptyList()
        // Computed before the fields change. The new selection only counts when its club is in the
        // new list. Example: previous 5, new 5 present means no scroll. New 7 missing becomes
        // null, which differs from 5, so a scroll is scheduled but finds no position.
        val sameClub = state?.selectedId?.takeIf { it in availableIds } == selectedClubId
        // The list is mutated in place because the adapter holds the same instance, so the notify
        // below is required.
        clubs.replace(state?.clubs ?: emptyList())
        selectedClubId = state?.selectedId
        recyclerHolder.recyclerView.adapter?.notifyDataSetChanged()
        if (!sameClub) {
            // The scroll is posted 100 ms later on the view's queue, after the adapter refresh has
            // been requested.
            postDelayed({ scrollToSelectedClub() }, 100)
        }
    }

    private fun scrollToSelectedClub() {
        val position = clubs.indexOfFirst { it.id == selectedClubId }
        if (position != -1) {
            recyclerHolder.recyclerView.scrollToPosition(position)
        }
    }

    override val eventS: EventSource<Any> get() = eventSubject
}
