/*
 * Shows a club's about tab: a description that can be expanded and collapsed, lists of link icons
 * and equipment, and a people-in-club count. The layout is inflated and its child views are
 * gathered into one binding. The init block then uses that binding to attach both list adapters
 * and the read more and read less click handlers. Each state passed to accept replaces the text,
 * refills both backing lists in place, redraws them and updates the counter.
 */
package com.talsatro.nortevan.clubs.details.tab

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.talsatro.nortevan.data.ClubUrl
import com.talsatro.nortevan.data.Equipment
import com.nortevan.perfectgymgo2.babelgroup.R
import events.EventSource
import events.EventSubject
import layouts.AvailableProductsBinding
import app.support.ListUpdater
import support.ViewBinders
import support.createListAdapter
import tabs.AboutState
import app.clubs.details.PeopleCountState
import app.navigation.subscribeNext
import app.wiring.EventSink

class ClubAboutView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
  EventSink {

  private val events = EventSubject()
  private val equipmentItems = ArrayList<Equipment>()
  private val urlItems = ArrayList<ClubUrl>()

  /**
   * Declared before the init block because Kotlin runs initializers in declaration order and init
   * needs the binding. A missing child view throws an exception that names its resource.
   */
  private val binding: AvailableProductsBinding = run {
    ViewBinders.inflate(this, R.layout.club_about_tab, toRoot = true)
    val descriptionText = ViewBindings.findChildViewById<TextView>(this, R.id.clubDescriptionText)
        ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.clubDescriptionText)}")
    val descriptionTitle = ViewBindings.findChildViewById<TextView>(this, R.id.clubDescriptionTitle)
        ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.clubDescriptionTitle)}")
    val equipmentTitle = ViewBindings.findChildViewById<TextView>(this, R.id.equipmentTitle)
        ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.equipmentTitle)}")
    val equipmentView = ViewBindings.findChildViewById<RecyclerView>(this, R.id.equipmentView)
        ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.equipmentView)}")
    val peopleInClubView = ViewBindings.findChildViewById<PeopleInClubCountView>(this, R.id.peopleInClubView)
        ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.peopleInClubView)}")
    val readLessView = ViewBindings.findChildViewById<TextView>(this, R.id.readLessView)
        ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.readLessView)}")
    val readMoreView = ViewBindings.findChildViewById<TextView>(this, R.id.readMoreView)
        ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.readMoreView)}")
    val urlsIconsView = ViewBindings.findChildViewById<RecyclerView>(this, R.id.urlsIconsView)
        ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.urlsIconsView)}")
    AvailableProductsBinding(
      descriptionText,
      descriptionTitle,
      equipmentTitle,
      equipmentView,
      peopleInClubView,
      readLessView,
      readMoreView,
      urlsIconsView
    )
  }

  init {
    // Each adapter reads from its own backing list, so setState changes the list first and then
    // notifies the adapter.
    binding.equipmentView.adapter = equipmentItems.createListAdapter(true) {
      EquipmentViewHolder(ViewBinders.inflate(it, R.layout.photo_dialog))
    }
    binding.urlsIconsView.adapter = urlItems.createListAdapter(true) { ClubUrlViewHolder(this, ViewBinders.inflate(it, R.layout.url_icon_item)) }

    // Read more removes the line limit entirely.
    ViewBinders.clicks(binding.readMoreView).subscribeNext { binding.descriptionText.setMaxLines(Int.MAX_VALUE) }
    val maxLines = resources.getInteger(R.integer.descriptionViewMaxLines)
    // Read less only acts when the text is longer than the configured limit. With a limit of 4, a
    // 10-line description collapses to 4 lines, while a 3-line description ignores the click.
    ViewBinders.clicks(binding.readLessView).filter { binding.descriptionText.lineCount > maxLines }
        .subscribeNext { binding.descriptionText.setMaxLines(maxLines) }
  }

  override val eventS: EventSource<Any>
    get() = events

  override fun accept(state: Any?) {
    setState(state as AboutState?)
  }

  /**
   * A null state, or one without details, empties the text and both lists, hides both titles and
   * turns off the fading edge. The counter then gets a null count and a null limit.
   */
  fun setState(state: AboutState?) {
    ViewBinders.setText(binding.descriptionText, state?.clubDetails?.club?.description)
    binding.descriptionText.isVerticalFadingEdgeEnabled = state?.clubDetails?.club?.description?.isNotBlank() ?: false
    // Posted so it runs after the new text has been laid out and lineCount matches it. Here
    // maxLines is the text view's own property, not the local value from init.
    binding.descriptionText.post { binding.descriptionText.run { scrollY = minOf(scrollY, lineCount - maxLines + 1) } }
    binding.descriptionTitle.visibility = if (!state?.clubDetails?.club?.description.isNullOrBlank()) VISIBLE else GONE
    ListUpdater.update(urlItems, state?.clubDetails?.urls ?: listOf())
    binding.urlsIconsView.adapter?.notifyDataSetChanged()
    ListUpdater.update(equipmentItems, state?.clubDetails?.equipment ?: listOf())
    // Checked after the update so the title follows the list's new contents.
    binding.equipmentTitle.visibility = if (equipmentItems.isEmpty()) GONE else VISIBLE
    binding.equipmentView.adapter?.notifyDataSetChanged()
    // The count and the limit are each null when the state or its details lack them.
    binding.peopleInClubView
        .showCount(PeopleCountState(peopleCount = state?.peopleInClub, peopleLimit = state?.clubDetails?.limit?.limit))
  }
}
