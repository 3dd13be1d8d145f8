package activities

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.booking.DayItem
import app.support.StatFormatter
import app.support.formatTime
import app.support.inflate
import app.support.loadImage
import app.support.setToolbarTitle
import app.refresh.ActivitiesSource
import app.timeline.ActivityModel
import app.timeline.TimelineState
import app.wiring.EventSink
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.bottombar.BottomNavigationBar
import com.talsatro.nortevan.data.UnitSystem
import events.EventSubject

/**
 * The activities timeline: one header row per day and one row per activity under it, newest as
 * the model orders them. A tap on an activity asks for its details. It draws [TimelineState].
 */
class ActivitiesView(context: Context) : LinearLayout(context), EventSink {
    override val eventS = EventSubject<Any>()

    val toolbar: Toolbar
    val bottomNavigation: BottomNavigationBar
    private val recycler: RecyclerView
    private val empty: View
    private val loader: View
    private val adapter = RowsAdapter()

    /** The rows shown: a DayItem header per day, then that day's ActivityModel rows. */
    val items: List<Any> get() = adapter.items

    /** The units the rows show their stats in. */
    val unitSystem: UnitSystem get() = adapter.unitSystem

    init {
        orientation = VERTICAL
        inflate(R.layout.activities_screen, true)
        toolbar = findViewById(R.id.toolbar)
        bottomNavigation = findViewById(R.id.bottomNavigation)
        recycler = findViewById(R.id.activitiesRecycler)
        empty = findViewById(R.id.activitiesEmpty)
        loader = findViewById(R.id.loader)
        toolbar.setToolbarTitle(R.string.android_profile_my_activities)
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = adapter
    }

    /** The screen asks for the timeline each time it shows: the activities are fetched again. */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        eventS.accept(AppEvent.User.Refresh(ActivitiesSource))
    }

    override fun accept(value: Any?) {
        val state = value as TimelineState? ?: return
        adapter.unitSystem = state.unitSystem
        adapter.items = state.items
        adapter.notifyDataSetChanged()
        loader.visibility = if (state.isInProgress) View.VISIBLE else View.GONE
        // The empty text shows only once loading is over and nothing came.
        empty.visibility = if (!state.isInProgress && state.items.isEmpty()) View.VISIBLE else View.GONE
    }

    private inner class RowsAdapter : RecyclerView.Adapter<RowHolder>() {
        var items: List<Any> = emptyList()
        var unitSystem: UnitSystem = UnitSystem.METRIC

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.activities_row, parent, false))

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val logo = holder.itemView.findViewById<ImageView>(R.id.activityRowLogo)
            val title = holder.itemView.findViewById<TextView>(R.id.activityRowTitle)
            val details = holder.itemView.findViewById<TextView>(R.id.activityRowDetails)
            when (val item = items[position]) {
                is DayItem -> {
                    logo.visibility = View.GONE
                    title.text = item.displayDate
                    details.text = item.dayOfWeek
                    holder.itemView.setOnClickListener(null)
                }
                is ActivityModel -> {
                    logo.visibility = View.VISIBLE
                    logo.loadImage(url = item.logoUrl)
                    title.text = "${context.getString(item.type.nameRes)} · ${item.startTime.formatTime()}"
                    // Each stat as "label value", the distance in the user's units.
                    details.text = item.stats.joinToString("  ") { StatFormatter.formatValue(it, unitSystem).orEmpty() }
                    holder.itemView.setOnClickListener {
                        eventS.accept(AppEvent.User.Activities.ChooseActivityDetails(item.id))
                    }
                }
            }
        }
    }

    private class RowHolder(view: View) : RecyclerView.ViewHolder(view)
}
