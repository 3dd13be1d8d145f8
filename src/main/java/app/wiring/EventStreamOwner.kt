package app.wiring

import io.reactivex.Observable

/** Something that publishes events for others to observe (a screen's views, a widget). */
interface EventStreamOwner {
    val eventS: Observable<*>
}
