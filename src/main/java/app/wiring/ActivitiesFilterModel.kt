/*
 * Builds two streams: state is the request parameters of the current activity filters, and the
 * second passes on only the user events that are EventParams.
 */
package app.wiring

import app.output.AppModelOutput
import app.profile.filter.EventParams
import io.reactivex.Observable

fun activitiesFilterModelImpl(
    o: AppModelOutput,
    userEvent: Observable<Any>
): Pair<Observable<*>, Observable<*>> {
    val activeFilterModel = o.activities.filters
    val state: Observable<EventParams?> = activeFilterModel
        .map { it.requestParams }
    val dimOut: Observable<EventParams?> = userEvent
        .ofType(EventParams::class.java)
        .map { it }

    return Pair(state, dimOut)
}
