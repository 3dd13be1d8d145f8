package app.rating

import com.talsatro.nortevan.data.ClassRating
import java.time.LocalDate

/** A row of the rate-classes list; the list tells rows apart by [id]. */
abstract class ListItem {
    abstract val id: Long
}

/** The header row above the classes of one [date]. */
data class DayItem(val date: LocalDate) : ListItem() {
    override val id: Long get() = date.toEpochDay()
}

/** The day header of the rate-classes list. */
typealias RateClassHeader = DayItem

/** The classes waiting for a rating. */
typealias RatingsState = ratings.RatingsState

/** The user rated the class [classId] with [rating] stars. */
data class ClassRatingInput(val classId: Long, val rating: Int)

/** The user dismissed the rating of the class [classId]. */
data class ClassDismissInput(val classId: Long)

/** The ratings screen was opened or refreshed. */
object ClassRatingEvent

/** The rating prompt's send button was tapped. */
object RatingSendEvent

/** The rating prompt was closed. */
object RatingCloseEvent

/** The send button of the class [id] was tapped; kept per class to show its click error. */
data class ClassRatingSource(val id: Long)
