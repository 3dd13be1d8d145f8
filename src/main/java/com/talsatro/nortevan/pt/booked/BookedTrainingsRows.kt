package com.talsatro.nortevan.pt.booked

import android.view.View
import app.navigation.BaseViewHolder
import com.talsatro.nortevan.profile.activities.DayRowViewHolder

/*
 * The rows of the booked trainings list under the names LambdaDispatcher (case 13) uses: a day
 * header before each day's trainings, then one row per booked training.
 */

/** The booked trainings screen. */
internal typealias BookedTrainingsScreen = app.booking.BookedTrainingsView

/** A day header of the booked trainings list. */
typealias BookedDayItem = app.booking.DayItem

/** A booked training row of the list. */
typealias BookedTrainingItem = app.booking.TrainingItem

/** A day header row of the booked trainings list (R.layout.day_item): the day's name and date. */
internal class DayViewHolder(
    @Suppress("unused") private val screen: BookedTrainingsScreen,
    itemView: View,
) : BaseViewHolder(itemView) {

    private val row = DayRowViewHolder(itemView)

    override fun bind(element: Any?) = row.bind(element)
}
