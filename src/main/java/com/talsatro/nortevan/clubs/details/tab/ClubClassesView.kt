/*
 * Shows a club's class tags in a RecyclerView, refilled from the ClubDetails passed through
 * accept. The adapter reads from the private classTags list, so each update copies the new tags
 * into it and redraws every row. The club's id is stored alongside the tags, and each row holder
 * is given this view.
 */
package com.talsatro.nortevan.clubs.details.tab

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import binding.ClassesHolder
import com.talsatro.nortevan.data.ClubDetails
import com.talsatro.nortevan.data.ViewClassTag
import com.nortevan.perfectgymgo2.babelgroup.R
import events.EventSource
import events.EventSubject
import app.support.ListUpdater
import support.ViewBinders
import support.createListAdapter
import app.wiring.EventSink

class ClubClassesView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
  EventSink {

  private val events = EventSubject()
  private val classTags = ArrayList<ViewClassTag>()
  private val classesHolder: ClassesHolder
  /**
   * Public and mutable; it is set to null whenever the details or their club are null.
   */
  var clubId: Long? = null

  init {
    ViewBinders.inflate(this, R.layout.club_classes_tab, toRoot = true)

    val classesView = ViewBindings.findChildViewById<RecyclerView>(this, R.id.classesView)
        ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.classesView)}")
    classesHolder = ClassesHolder(classesView)

    classesView.adapter = classTags.createListAdapter(true) {
      ClassTagViewHolder(this, ViewBinders.inflate(it, R.layout.class_type_item))
    }
  }

  override val eventS: EventSource<Any>
    get() = events

  override fun accept(state: Any?) {
    setDetails(state as ClubDetails?)
  }

  fun setDetails(details: ClubDetails?) {
    clubId = details?.club?.id
    // Missing details or missing tags clear the list.
    ListUpdater.update(classTags, details?.classesTags ?: listOf())
    classesHolder.recyclerView.adapter?.notifyDataSetChanged()
  }
}
