package com.talsatro.nortevan.home.tiles

import android.view.View
import android.widget.RatingBar
import androidx.core.view.isVisible
import app.support.formatDateLong
import app.support.formatTime24h
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.data.BookedTorreRex
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

/** The home tile's button to book a personal training was tapped. */
typealias BookPtClicked = app.classes.ui.PtEvent

/** A booked personal training of the tile was tapped; the event carries its booking id. */
typealias UpcomingPtClickEvent = app.classes.ui.UpcomingPtEvent

/** What a row of the upcoming personal trainings tile shows. */
class UpcomingPtDetails(
    val rating: Float,
    /** A string resource: today, tomorrow, the day after or later. */
    val timeLeftText: Int,
    val date: String,
    val duration: String,
    val time: String,
    val trainerName: String,
    val callVisible: Boolean,
    val callClick: () -> Unit,
    val trainerImageUrl: String?,
)

/** A booked training's id: its booking id. */
val BookedTorreRex.id: Long get() = bookingId

/** Only trainings that have not ended yet open their details. */
val BookedTorreRex.hasDetails: Boolean get() = endDateTime.isAfter(LocalDateTime.now())

/**
 * The row texts of a booked training. A booking holds no rating and no trainer phone number, so the
 * rating is empty and the call button hidden.
 */
val BookedTorreRex.details: UpcomingPtDetails
    get() {
        val days = ChronoUnit.DAYS.between(LocalDate.now(), startDateTime.toLocalDate())
        return UpcomingPtDetails(
            rating = 0f,
            timeLeftText = when {
                days <= 0L -> R.string.glossary_today
                days == 1L -> R.string.glossary_tomorrow
                days == 2L -> R.string.android_class_reminder_day_after_tomorrow
                else -> R.string.upcoming_pt_time_left_later
            },
            date = startDateTime.toLocalDate().formatDateLong(),
            duration = "${Duration.between(startDateTime, endDateTime).toMinutes()} min",
            time = startDateTime.formatTime24h(),
            trainerName = trainerName,
            callVisible = false,
            callClick = {},
            trainerImageUrl = trainerPhoto,
        )
    }

/** The booked personal trainings of the tile's state. */
val UpcomingPtState.sessions: List<BookedTorreRex>
    get() = bookedTrainings.filterIsInstance<BookedTorreRex>()

/** A rating bar that only shows a rating: the user cannot change it here. */
fun RatingBar.neutralMode() {
    setIsIndicator(true)
}

/** Shows this view, or hides it (gone). */
fun View.setVisible(visible: Boolean) {
    isVisible = visible
}
