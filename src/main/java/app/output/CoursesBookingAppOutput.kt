package app.output

import io.reactivex.Observable

/** The course booking's view state: whether a booking link is being asked for. */
data class CoursesBookingAppOutput(val isBookingS: Observable<*>)
