package com.talsatro.nortevan.profile.activities

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.booking.DayItem
import app.navigation.BaseViewHolder
import app.support.StatFormatter
import app.support.formatTime
import app.support.loadImage
import app.timeline.ActivityModel
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.appmodel.AppEvent

/*
 * The rows of the activities timeline under the names LambdaDispatcher (cases 8 and 9) uses: a
 * day header per day and an activity row per activity, as [ActivitiesScreen] lists them.
 */

/** The activities timeline screen. */
typealias ActivitiesScreen = activities.ActivitiesView

/** An activity row of the timeline. */
typealias ActivityItem = ActivityModel

/** A tap on an activity row, carrying the activity's id. */
typealias ActivitySelected = app.activities.ActivitySelected

/**
 * An activity row (R.layout.activity_item): the service logo, the type and start time, and each
 * stat in the user's units. A tap asks for the activity's details.
 */
class ActivityViewHolder(private val screen: ActivitiesScreen, itemView: View) : BaseViewHolder(itemView) {

    private val logo: ImageView = itemView.findViewById(R.id.activityLogo)
    private val title: TextView = itemView.findViewById(R.id.activityTitle)
    private val details: TextView = itemView.findViewById(R.id.activityDetails)

    override fun bind(element: Any?) {
        val item = element as ActivityItem
        logo.loadImage(url = item.logoUrl)
        title.text = "${itemView.context.getString(item.type.nameRes)} · ${item.startTime.formatTime()}"
        details.text = item.stats.joinToString("  ") { StatFormatter.formatValue(it, screen.unitSystem).orEmpty() }
        itemView.setOnClickListener {
            screen.eventS.accept(AppEvent.User.Activities.ChooseActivityDetails(item.id))
        }
    }
}

/** A day header row (R.layout.day_item): the day's name and its date. */
class DayRowViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val dayOfWeek: TextView = itemView.findViewById(R.id.dayOfWeekView)
    private val displayDate: TextView = itemView.findViewById(R.id.displayDateView)

    override fun bind(element: Any?) {
        val item = element as DayItem
        dayOfWeek.text = item.dayOfWeek
        displayDate.text = item.displayDate
    }
}

/** Builds the day header holder of a day_item view. */
class DayViewHolderReference private constructor() : (View) -> BaseViewHolder {
    override fun invoke(itemView: View): BaseViewHolder = DayRowViewHolder(itemView)

    companion object {
        @JvmField
        val INSTANCE = DayViewHolderReference()
    }
}
