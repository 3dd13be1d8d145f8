package com.talsatro.nortevan.data

import java.time.Instant

/** A visited class waiting for the member's rating; [rating] is 0 until one is given. */
data class ClassRating(
    val classVisitId: Long,
    val classTag: app.navigation.ClassTag?,
    val title: String,
    val startDate: Instant,
    val clubName: String,
    val rating: Int,
    val isRated: Boolean = false,
) {
    /** A rated class shows the thank-you text in place of the stars. */
    val isShowingThankYou: Boolean
        get() = isRated
}

/** The home rating tile: the tags of the classes to rate, and the latest training's date and club. */
data class RatingItem(
    val classTags: List<Any?>,
    val lastTrainingDate: Instant?,
    val lastTrainingClub: String?,
) {
    /** The classes to rate, by the tag their photo is found by (a tag without a code has none). */
    val classes: List<common.ClassStanding>
        get() = classTags.map { tag ->
            common.ClassStanding((tag as? app.navigation.ClassTag)?.code ?: (tag as? app.navigation.ClassesTag)?.code)
        }
}

/** What made the app-rating prompt come up. */
enum class RateAppTrigger {
    CLASS_RATING,
    CLASS_BOOKING,
    USAGE_PERIOD,
}
