/*
 * Shows the booked sessions from UpcomingPtState in a RecyclerView over the sessions list, and
 * sends book-button and item taps to eventS. accept casts the value and hands it to showSessions.
 * showSessions copies the sessions into the list, refreshes the adapter, and then toggles the root
 * and the list and empty layouts. Each row binds rating, times, trainer name and image, plus a
 * call button.
 */
package com.talsatro.nortevan.home.tiles

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.isVisible

import c3.g0_2

import com.talsatro.nortevan.data.BookedTorreRex
import com.talsatro.nortevan.util.ViewHolderBinder
import com.google.android.material.datepicker.j_2
import com.nortevan.perfectgymgo2.babelgroup.R
import com.nortevan.perfectgymgo2.babelgroup.databinding.HomeUpcomingPtTileBinding

import app.events.DefaultGoalState

import app.support.clicks
import app.support.createListAdapter
import app.support.update
import app.navigation.bindEvents
import app.wiring.EventSink

import java.util.ArrayList

class UpcomingPtTile(context: Context, set: AttributeSet) :
    FrameLayout(context, set, 0), EventSink {

    override val eventS = DefaultGoalState()

    private val binding: HomeUpcomingPtTileBinding

    /**
     * Backing list shared with the adapter, updated in place by showSessions.
     */
    private val sessions = ArrayList<BookedTorreRex>()

    init {
        LayoutInflater.from(context).inflate(R.layout.home_upcoming_pt_tile, this)
        binding = HomeUpcomingPtTileBinding.bind(this)
        binding.upcomingPtRecycler.createListAdapter(sessions, R.layout.home_upcoming_pt_item, ::bindUpcomingPt)
        g0_2(0).a(binding.upcomingPtRecycler)
        binding.upcomingPtRecycler.addItemDecoration(j_2())
        binding.bookPtButton.clicks().map {
            BookPtClicked
        }.bindEvents(eventS)
    }

    /**
     * Binding requires non-null details, because the !! throws for an item without them.
     */
    private fun bindUpcomingPt(binder: ViewHolderBinder, upcomingPTItem: BookedTorreRex): Unit = with(binder) {
        setOnClickListener {
            // Item taps go out only when hasDetails is true.
            eventS.takeIf { upcomingPTItem.hasDetails }?.accept(UpcomingPtClickEvent(upcomingPTItem.id))
        }
        // Neutral mode is set before the rating value is applied.
        btRating.neutralMode()
        btRating.setRating(upcomingPTItem.details!!.rating)
        // timeLeftText is a string resource id, resolved with the row's own context.
        btTimeLeft.text = binder.view.context.getString(upcomingPTItem.details.timeLeftText)
        btDate.text = upcomingPTItem.details.date
        btDuration.text = upcomingPTItem.details.duration
        btTrainerTime.text = upcomingPTItem.details.time
        btTrainerName.text = upcomingPTItem.details.trainerName
        btCallTrainer.setVisible(upcomingPTItem.details.callVisible)
        // The call button runs the callClick action carried by the details.
        btCallTrainer.setOnClickListener { upcomingPTItem.details.callClick() }
        btTrainerImage.loadRoundImage(upcomingPTItem.details.trainerImageUrl)
    }

    override fun accept(value: Any?) {
        showSessions(value as UpcomingPtState?)
    }

    fun showSessions(upcomingPtState: UpcomingPtState?) {
        sessions.update(upcomingPtState?.sessions.orEmpty())
        // The whole tile shows only when isVisible is true. The inner layouts are still toggled,
        // so with isVisible true and no sessions, the empty layout appears.
        binding.root.isVisible = upcomingPtState?.isVisible == true
        binding.upcomingPtRecycler.adapter?.notifyDataSetChanged()
        binding.upcomingPtLayout.isVisible = sessions.isNotEmpty()
        binding.noUpcomingPtLayout.isVisible = sessions.isEmpty()
    }
}
