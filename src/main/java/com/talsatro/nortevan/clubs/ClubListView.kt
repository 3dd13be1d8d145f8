/*
 * Shows a list of clubs in a RecyclerView with dividers, rebuilt from whatever state is pushed
 * through accept. The adapter reads straight from the private clubs list, so each update copies
 * the new items into that list and then tells the adapter to redraw every row. The events subject
 * is exposed as eventS, and each row holder is given this view.
 */
package com.talsatro.nortevan.clubs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import binding.RecyclerHolder
import com.talsatro.nortevan.data.Club
import com.nortevan.perfectgymgo2.babelgroup.R
import events.EventSource
import events.EventSubject
import app.support.ListUpdater
import support.addDividerDecoration
import support.createListAdapter
import app.wiring.EventSink

class ClubListView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs), EventSink {

  private val events = EventSubject()
  private val clubs = ArrayList<Club>()
  private val adapterHolder: RecyclerHolder

  init {
    LayoutInflater.from(context).inflate(R.layout.club_list_view, this)

    // Construction fails, naming the missing resource, if the inflated layout has no recycler view
    // with this ID.
    val r = ViewBindings.findChildViewById<RecyclerView>(this, R.id.clubListViewRecyclerView)
        ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.clubListViewRecyclerView)}")
    adapterHolder = RecyclerHolder(r)
    r.addDividerDecoration()

    r.adapter = clubs.createListAdapter(true) {
      ClubListItemViewHolder(this, LayoutInflater.from(context).inflate(R.layout.club_item_selectable, it, false))
    }
  }

  override val eventS: EventSource<Any>
    get() = events

  override fun accept(state: Any?) {
    @Suppress("UNCHECKED_CAST")
    setClubs(state as List<Club>?)
  }

  fun setClubs(items: List<Club>?) {
    // A null list clears the screen, because it is replaced by an empty list before the update.
    ListUpdater.update(clubs, items ?: listOf())
    adapterHolder.recyclerView.adapter?.notifyDataSetChanged()
  }
}
