/*
 * Lists upcoming class bookings in a RecyclerView backed by the classes list, and sends
 * book-button and item-click events through eventS. showClasses, reached through accept, maps each
 * booking to an UpcomingClassesItem and replaces the list contents in place. It then refreshes the
 * adapter and switches between the list layout and the empty layout.
 */
package com.talsatro.nortevan.home.tiles

import app.support.clicks
import app.support.createListAdapter
import app.support.toClassDetails
import app.support.update
import app.wiring.EventSink

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.view.isVisible

import c3.g0_2

import com.talsatro.nortevan.util.ViewHolderBinder
import com.google.android.material.datepicker.j_2
import com.nortevan.perfectgymgo2.babelgroup.R
import com.nortevan.perfectgymgo2.babelgroup.databinding.HomeUpcomingClassesTileBinding

import app.events.DefaultGoalState

import app.navigation.bindEvents

import java.util.ArrayList

class UpcomingClassesTile(
        context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs), EventSink {

    override val eventS = DefaultGoalState()

    private val binding: HomeUpcomingClassesTileBinding

    /**
     * The adapter holds this list, so change it in place with update, never by reassigning it, and
     * follow each change with notifyDataSetChanged.
     */
    private val classes = ArrayList<UpcomingClassesItem>()

    init {
        // Inflate before bind, because bind finds views inside this.
        inflate(context, R.layout.home_upcoming_classes_tile, this)
        binding = HomeUpcomingClassesTileBinding.bind(this)
        // Book-button taps become the BookClassClicked event.
        binding.bookAClassButton.clicks().map {
            BookClassClicked
        }.bindEvents(eventS)
        binding.upcomingClassesRecycler.createListAdapter(classes, R.layout.upcoming_classes_item, ::bindUpcomingClassesItem)
        g0_2(0).a(binding.upcomingClassesRecycler)
        // Clears any running animation when a holder is recycled, so it does not carry over to the
        // reused view.
        binding.upcomingClassesRecycler.setRecyclerListener {
            it.itemView.clearAnimation()
        }
        binding.upcomingClassesRecycler.addItemDecoration(j_2())
        // Lets items draw into the right padding that showClasses adds.
        binding.upcomingClassesRecycler.setClipToPadding(false)
    }

    private fun bindUpcomingClassesItem(binder: ViewHolderBinder, upcomingClassesItem: UpcomingClassesItem): Unit = with(binder) {
        setOnClickListener {
            // Taps on items without details are dropped.
            eventS.takeIf { upcomingClassesItem.hasDetails }?.accept(ClassIdClickEvent(upcomingClassesItem.id))
        }
        // Missing details are bound as an empty value, so every text field is still overwritten on
        // a reused holder.
        val details = upcomingClassesItem.details.orEmpty()
        binder.className.text = details.className.uppercase()
        binder.date.text = details.date
        binder.duration.text = details.duration
        binder.classTime.text = details.time
        binder.classIcon.loadRoundImage(details.classLogo)
    }

    override fun accept(value: Any?) {
        showClasses(value as ClassesState?)
    }

    fun showClasses(classesState: ClassesState?) {
        val upcomingClasses = classesState
                ?.classes
                .orEmpty()
                .map { bookings: Any ->
                    UpcomingClassesItem(
                            bookings.details.id,
                            bookings.toClassDetails(classesState?.extendedDetails == true, true)
                                    ?.copy(sectionHeader = null)
                    )
                }

        classes.update(upcomingClasses)
        binding.upcomingClassesRecycler.adapter?.notifyDataSetChanged()
        // With classes disabled or a null state, both layouts are hidden. When enabled, exactly
        // one of them shows.
        binding.upcomingClassesLayout.isVisible = classesState?.classesEnabled == true && upcomingClasses.isNotEmpty()
        binding.noUpcomingClassesLayout.isVisible = classesState?.classesEnabled == true && upcomingClasses.isEmpty()

        // margin is a raw pixel count: two or more items get 60 px of right padding, while one or
        // none get 0.
        if (classes.size > 1) {
            binding.upcomingClassesRecycler.setPadding(0, 0, margin, 0)
        } else {
            binding.upcomingClassesRecycler.setPadding(0, 0, 0, 0)
        }
    }

    private companion object {
        val margin = 60
    }
}
