/*
 * Combines a calendar, the free-slot list and a swipe-to-refresh container into one vertical
 * screen and keeps the calendar and list in step. A State pushed through accept or showState fans
 * out to the refresh spinner, the calendar's marked days and the list's grouped slots. In the
 * other direction, calendar selections scroll the list, dates reported by the list select a
 * calendar day, and day selections, slot items and refresh pulls are mapped and forwarded to
 * eventS.
 */
package com.talsatro.nortevan.pt.trainer.availability

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.availability.DateSelected
import app.availability.Function
import app.availability.RefreshRequested
import app.availability.ScreenRouter
import app.availability.SlotsData
import app.availability.State
import app.calendar.CalendarState
import app.calendar.SelectDay
import app.contract.payment.MappingFunction as IndexedFunction
import app.databinding.TrainerAvailabilityBinding
import app.navigation.cacheSubscribe
import app.navigation.subscribeNext
import app.navigation.subscribeWith
import app.support.inflate
import app.support.refreshClicks
import app.wiring.EventSink
import com.talsatro.nortevan.widget.CalendarView
import com.nortevan.perfectgymgo2.babelgroup.R
import dg.e_2
import dh.f0_2

class TrainerAvailabilityView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), EventSink {

    /**
     * Declared before init because init subscribes into eventS, which returns this field.
     */
    private val events = e_2()
    private val binding: TrainerAvailabilityBinding

    init {
        inflate(R.layout.trainer_availability_view, true)
        orientation = LinearLayout.VERTICAL
        val calendarView = ViewBindings.findChildViewById<CalendarView>(this, R.id.calendarView)
                ?: throw missingViewException(R.id.calendarView)
        val slotsList = ViewBindings.findChildViewById<FreeSlotsList>(this, R.id.slots_list)
                ?: throw missingViewException(R.id.slots_list)
        val swipeToRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(this, R.id.swipeToRefresh)
                ?: throw missingViewException(R.id.swipeToRefresh)
        binding = TrainerAvailabilityBinding(calendarView, slotsList, swipeToRefresh, 2)

        // Shared by the two subscribers below: one scrolls the list, the other forwards the
        // selection outward.
        val dateSelectEvents = f0_2(calendarView.eventS.ofType(SelectDay::class.java), Function(IndexedFunction(29), 4), 3)
                .cacheSubscribe()
        // The mapped value must be a LocalDate, or the cast throws.
        dateSelectEvents.subscribeNext { slotsList.scrollToDate(it as java.time.LocalDate) }
        f0_2(dateSelectEvents, Function(ScreenRouter(0), 5), 3)
                .subscribeWith(eventS)

        slotsList
                .eventS
                .run {
                    // Dates coming from the list move the calendar's selection, the reverse of the
                    // scroll above, so the two stay in step whichever one changes.
                    f0_2(ofType(DateSelected::class.java), Function(ScreenRouter(1), 6), 3)
                            .subscribeNext { calendarView.selectDate(it as java.time.LocalDate) }

                    f0_2(ofType(app.availability.SlotItem::class.java), Function(ScreenRouter(2), 7), 3)
                            .subscribeWith(eventS)
                }

        f0_2(swipeToRefresh.refreshClicks(), Function(ScreenRouter(3), 8), 3)
                .subscribeWith(eventS)
    }

    private fun missingViewException(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun accept(o: Any?) {
        showState(o as State?)
    }

    override val eventS: e_2<Any> get() = events

    fun showState(q: State?) {
        // A null state turns the spinner off.
        binding.swipeToRefresh.isRefreshing = q != null && q.isRefreshing
        // Each start time is reduced to its date and collected into a HashSet, so several slots on
        // one day mark that day once; the third set is always empty.
        binding.calendarView.bindState(
            q?.run {
                CalendarState(
                    today,
                    availability.map { it.startDateTime.toLocalDate() }.toHashSet(),
                    emptySet()
                )
            }
        )
        // A null state passes null on, which makes the list show its empty group.
        binding.slotsList.showSlots(q?.run { SlotsData(today, groupedSlots) })
    }

}
