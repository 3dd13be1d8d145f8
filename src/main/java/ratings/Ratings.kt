package ratings

import com.talsatro.nortevan.data.ClassRating

/** A rating the member gave on this device, kept until the server has it. */
data class LocalRating(val classVisitId: Long, val rating: Int)

/** The classes to rate, with the member's ratings merged in, and whether they are reloading. */
data class RatingsState(val ratings: List<ClassRating>, val isRefreshing: Boolean)
