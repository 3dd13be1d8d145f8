/*
 * Shows a strip of fourteen day items built from CalendarState values pushed through accept.
 * bindState rebuilds the items from today and flags each day found in the training and
 * booked-training date sets. The adapter is made from the same items list, so updating that list
 * and notifying the adapter redraws the strip. selectedIndex is shared by bindState and
 * selectItem, so a rebuild keeps marking the same offset from today as selected. Item view holders
 * get this view, and events leave through eventSubject.
 */
package com.talsatro.nortevan.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.calendar.CalendarItem
import app.calendar.CalendarItemViewHolder
import app.calendar.CalendarState
import app.events.EventSource
import app.events.EventSubject
import app.contracts.CurrentActivity as CurrentActivityHolder
import support.createListAdapter
import app.support.update
import app.view.RecyclerHolder
import app.wiring.AppProviders
import app.wiring.EventSink
import com.nortevan.perfectgymgo2.babelgroup.R
import java.time.LocalDate
import java.time.format.TextStyle

class CalendarView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0), EventSink {

    /**
     * Offset from today of the selected day; it starts at 0, so the first rebuild selects today.
     */
    private var selectedIndex = 0

    private val eventSubject: EventSubject<Any> = EventSubject()
    override val eventS: EventSource<Any>
        get() = eventSubject

    /**
     * Backing list of the adapter, changed in place so the adapter sees the new contents.
     */
    private val items = mutableListOf<CalendarItem>()
    private val highlightDates = mutableSetOf<LocalDate>()
    private val eventDates = mutableSetOf<LocalDate>()

    private val recyclerHolder: RecyclerHolder

    init {
        val listLayout = LayoutInflater.from(context).inflate(R.layout.calendar_view, this, false)
        addView(listLayout)
        if (listLayout == null) {
            throw NullPointerException("rootView")
        }
        // The layout's root must be a RecyclerView, or this cast throws ClassCastException.
        val recyclerView = listLayout as RecyclerView
        recyclerHolder = RecyclerHolder(recyclerView)
        recyclerView.adapter = items.createListAdapter(true) { CalendarItemViewHolder(this, LayoutInflater.from(it.context).inflate(R.layout.calendar_item, it, false)) }
    }

    override fun accept(value: Any?) {
        bindState(value as CalendarState?)
    }

    fun bindState(state: CalendarState?) {
        // A null state clears both date sets, because each is updated with an empty set.
        highlightDates.update(state?.daysWithTrainings ?: emptySet())
        eventDates.update(state?.daysWithBookedTrainings ?: emptySet())

        // Without a today value the items stay as they were, but the adapter is still notified
        // below.
        state?.today?.let { today ->
            // Two weeks of days, starting from today
            val newItems = (0L..13L).map { offset ->
                val date = today.plusDays(offset)
                val dayName = date.dayOfWeek.getDisplayName(TextStyle.SHORT, AppProviders.provideLocale())
                AppProviders.prepareStrings()
                // The current activity is preferred for string lookup, with the application as
                // fallback.
                val stringContext = CurrentActivityHolder.activity ?: AppProviders.provideApplication()
                // Example: with selectedIndex 2 and today on the 10th, the item for the 12th is
                // the one marked selected.
                CalendarItem(
                    date,
                    dayName,
                    stringContext.getString(R.string.android_integer_template, date.dayOfMonth),
                    selectedIndex.toLong() == offset,
                    date in highlightDates,
                    date in eventDates
                )
            }
            items.update(newItems)
        }
        recyclerHolder.recyclerView.adapter?.notifyDataSetChanged()
    }

    fun selectDate(date: LocalDate) {
        // Dates outside the fourteen built items match nothing and are ignored.
        items.firstOrNull { it.localDate == date }?.let { selectItem(it) }
    }

    fun selectItem(item: CalendarItem) {
        selectedIndex = items.indexOf(item)

        // Clearing every flag first leaves at most one selected item in the list.
        items.forEach { it.selected = false }
        item.selected = true
        val holder = recyclerHolder
        holder.recyclerView.adapter?.notifyDataSetChanged()
        // The scroll is posted so that it runs on a later pass of the message queue, after the
        // data change notification.
        holder.recyclerView.post { holder.recyclerView.smoothScrollToPosition(selectedIndex) }
    }
}
