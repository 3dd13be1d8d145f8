/*
 * Binds a CalendarItem into one day cell of a CalendarView. The four child views are looked up
 * once, when the holder is built. Each bind then sets the texts, the accessibility description,
 * the booked-classes indicator and the colours. It also routes clicks on the cell, as SelectDay
 * events, into the calendar view's eventS stream.
 */
package app.calendar

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.StatItemBinding
import app.navigation.BaseViewHolder
import app.navigation.subscribeWith
import app.support.ViewUtils
import app.views.ViewFinder
import app.wiring.AppProviders
import com.talsatro.nortevan.widget.CalendarView
import com.nortevan.perfectgymgo2.babelgroup.R
import java.time.format.TextStyle

class CalendarItemViewHolder(private val calendarView: CalendarView, itemView: View) : BaseViewHolder(itemView) {

    /**
     * Views are looked up in a fixed order, and missingId is moved forward before each lookup, so
     * the exception names the first view that is absent. Construction fails if any of the four is
     * missing. It also fails if itemView is not a ConstraintLayout, because of the cast.
     */
    private val binding: StatItemBinding = run {
        // Tracks the view that could not be found, for the error message
        var missingId = R.id.bookedDateIndicatorView
        val bookedDateIndicatorView = ViewFinder.findChildViewById(itemView, R.id.bookedDateIndicatorView) as ImageView?
        if (bookedDateIndicatorView != null) {
            missingId = R.id.dateLayout
            val dateLayout = ViewFinder.findChildViewById(itemView, R.id.dateLayout) as LinearLayout?
            if (dateLayout != null) {
                missingId = R.id.dayOfMonthView
                val dayOfMonthView = ViewFinder.findChildViewById(itemView, R.id.dayOfMonthView) as TextView?
                if (dayOfMonthView != null) {
                    missingId = R.id.dayOfWeekView
                    val dayOfWeekView = ViewFinder.findChildViewById(itemView, R.id.dayOfWeekView) as TextView?
                    if (dayOfWeekView != null) {
                        return@run StatItemBinding(
                            itemView as ConstraintLayout,
                            bookedDateIndicatorView,
                            dateLayout,
                            dayOfMonthView,
                            dayOfWeekView,
                        )
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind(obj: Any) {
        val calendarItem = obj as CalendarItem
        with(binding) {
            // The weekday comes from localDate through the current locale, not from the dayOfWeek
            // string, which may be null.
            dateLayout.contentDescription = "${calendarItem.localDate.dayOfWeek.getDisplayName(TextStyle.FULL, AppProviders.provideLocale())}, ${calendarItem.dayOfMonth}"
            ViewUtils.bindText(dayOfWeekView, calendarItem.dayOfWeek)
            ViewUtils.bindText(dayOfMonthView, calendarItem.dayOfMonth)
            // The filter reads isSelected and the calendar's enabled flag at click time, not at
            // bind time. Clicks on the day that is already selected, or on a disabled calendar,
            // emit nothing.
            ViewUtils.clicks(root)
                .filter { calendarView.isEnabled && !calendarItem.isSelected }
                .map { SelectDay(calendarItem.localDate) }
                .subscribeWith(calendarView.eventS)

            // INVISIBLE rather than GONE keeps the indicator's space, so the cell's layout does
            // not shift.
            bookedDateIndicatorView.visibility = if (calendarItem.hasBookedClasses) View.VISIBLE else View.INVISIBLE

            // Order matters: a selected day with classes takes the selected style, not the classes
            // style.
            when {
                calendarItem.isSelected -> {
                    dateLayout.setBackgroundResource(R.drawable.calendar_item_background)
                    dayOfWeekView.setTextColor(calendarView.context.getColor(R.color.colorPrimary))
                    dayOfMonthView.setTextColor(calendarView.context.getColor(R.color.colorPrimary))
                }
                calendarItem.hasClasses -> {
                    // The background is cleared explicitly, so a selected style left by an earlier
                    // bind of this holder does not remain.
                    dateLayout.background = null
                    dayOfWeekView.setTextColor(calendarView.context.getColor(R.color.colorNavigationActiveText))
                    dayOfMonthView.setTextColor(calendarView.context.getColor(R.color.colorRegular))
                }
                else -> {
                    dateLayout.background = null
                    dayOfWeekView.setTextColor(calendarView.context.getColor(R.color.colorDimmedText))
                    dayOfMonthView.setTextColor(calendarView.context.getColor(R.color.colorDimmedText))
                }
            }
        }
    }
}
