package clubdetails

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import app.events.EventSubject
import app.support.inflate
import app.support.setTitleRes
import app.wiring.EventSink
import app.zenmevan.ActionWrapper
import com.nortevan.perfectgymgo2.babelgroup.R
import io.reactivex.Observable

/**
 * The opening hours screen: one row a weekday with all its opening intervals, then one row a
 * coming holiday or other change of hours. accept() takes an [ActionWrapper] or null, and null
 * empties both lists.
 */
class OpeningHoursUi(context: Context) : LinearLayout(context), EventSink {

    private val eventSubject = EventSubject()
    val toolbar: Toolbar
    private val weeklyHoursList: LinearLayout
    private val holidaysList: LinearLayout

    init {
        orientation = VERTICAL
        inflate(R.layout.opening_hours_screen, true)
        toolbar = find(R.id.toolbar)
        weeklyHoursList = find(R.id.weeklyHoursList)
        holidaysList = find(R.id.holidaysList)
        toolbar.setTitleRes(R.string.android_club_details_opening_hours)
    }

    /** A missing view throws at construction, and the message names its resource. */
    private fun <T : android.view.View> find(id: Int): T = ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun accept(value: Any?) {
        val hours = value as ActionWrapper?
        weeklyHoursList.removeAllViews()
        hours?.weeklyOpeningHours.orEmpty().forEach { day ->
            // e.g. "Monday 06:00 - 12:00, 14:00 - 22:00"
            val intervals = day.openTexts.zip(day.closeTexts) { open, close -> "$open - $close" }
            weeklyHoursList.addView(row(day.dayName + " " + intervals.joinToString(", ")))
        }
        holidaysList.removeAllViews()
        hours?.upcomingHolidays.orEmpty().forEach { holiday ->
            holidaysList.addView(row(holiday.dateFormatted + " " + holiday.openText + " - " + holiday.closeText))
        }
    }

    private fun row(text: String) = TextView(context).also { it.text = text }

    override val eventS: Observable<*>
        get() = eventSubject
}
