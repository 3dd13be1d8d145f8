package app.wiring

import app.rating.ClassDismissInput
import app.rating.ClassRatingEvent
import app.rating.ClassRatingInput
import app.rating.DismissClick
import app.rating.RateClick
import app.rating.Reload
import io.reactivex.Observable

/**
 * The rating screen's events (RateClassScreen: its list's RateClick and DismissClick, and Reload
 * on pull to refresh) as the inputs that rateClassModelImpl reads; the others pass unchanged.
 */
fun rateClassScreenEvents(events: Observable<Any>): Observable<Any> = events.map<Any> { event ->
    when (event) {
        is RateClick -> ClassRatingInput(event.item.classId, event.rating)
        is DismissClick -> ClassDismissInput(event.item.classId)
        is Reload -> ClassRatingEvent
        else -> event
    }
}
