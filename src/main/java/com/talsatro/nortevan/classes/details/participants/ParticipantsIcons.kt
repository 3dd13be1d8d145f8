/*
 * Shows a compact row of participant avatars that acts as one clickable unit. bindItems turns a
 * State into at most six photo or placeholder icons plus an optional overflow counter. It passes
 * them to ListUpdater with the adapter's backing list and redraws, and clicks on the whole view
 * are exposed as eventS.
 */
package com.talsatro.nortevan.classes.details.participants

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.nortevan.perfectgymgo2.babelgroup.R
import participants.EmptyParticipantItem
import participants.MoreParticipantsItem
import app.classes.participants.ParticipantPhotoItem
import app.classes.participants.State
import reactive.EventStream
import rx.ClickObservable
import support.ViewFinder
import ui.ListAdapters
import app.support.ListUpdater
import ui.ViewExtensions
import widgets.ParticipantsIconsBinding
import app.wiring.EventSink

class ParticipantsIcons(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), EventSink {

    @JvmField
    val eventSource: ClickObservable = ViewExtensions.clicks(this)

    @JvmField
    val items = ArrayList<Any>()

    @JvmField
    val adapterHolder: ParticipantsIconsBinding

    init {
        ViewExtensions.inflate(this, R.layout.participants_icons, true)
        val recyclerView = ViewFinder.findChildViewById(this, R.id.participantsIconsRecyclerView) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.participantsIconsRecyclerView)
            )
        adapterHolder = ParticipantsIconsBinding(recyclerView)
        // The list gets no clicks itself: every touch is this view's (onInterceptTouchEvent). Each
        // row's layout and holder come from FunctionDispatcher case 23.
        recyclerView.isClickable = false
        val adapter = app.support.createPositionListAdapter(items, true, app.tracking.FunctionDispatcher(23, this))
        // Stable ids let the RecyclerView keep matching item views across the full
        // notifyDataSetChanged refreshes in bindItems.
        adapter.setHasStableIds(true)
        recyclerView.adapter = adapter
    }

    override fun accept(value: Any?) {
        bindItems(value as State?)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?) = true

    internal fun bindItems(data: State?) {
        // A null State counts as no named participants and no anonymous ones.
        val participants = data?.participants ?: emptyList()
        val anonymousParticipantsCount = data?.anonymousParticipants ?: 0

        // Named participants fill the first slots. Anonymous ones add placeholders only until
        // there are six icons in total, so 4 named and 5 anonymous give 4 photos and 2
        // placeholders.
        val icons = participants
            .take(6)
            .map { ParticipantPhotoItem(it) }
            .toMutableList<Any>()
            .apply {
                var anonymousCount = anonymousParticipantsCount
                while (size < 6 && anonymousCount > 0) {
                    add(EmptyParticipantItem())
                    anonymousCount -= 1
                }
            }
        // The overflow counts everyone not shown. With 4 named and 5 anonymous, 4 + 5 - 6 = 3, so
        // MoreParticipantsItem(3) becomes a seventh item. With nobody at all the value is -6 and
        // nothing is added.
        val remaining = participants.size + anonymousParticipantsCount - 6
        if (remaining > 0) {
            icons.add(MoreParticipantsItem(remaining))
        }
        val newItems = icons.toList()
        ListUpdater.updateList(items, newItems)
        adapterHolder.recyclerView.adapter?.notifyDataSetChanged()
        // An empty list hides the whole row.
        visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
    }

    override val eventS: EventStream<*>
        get() = eventSource
}
