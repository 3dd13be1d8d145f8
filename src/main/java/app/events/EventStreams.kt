package app.events

/** A view's stream of user events, which the view pushes into and its presenter observes. */
typealias EventStream = com.jakewharton.rxrelay2.Relay<Any>

/** A view's own event subject (one for any event). */
typealias EventRelay = events.EventSubject<Any>

/** The event subject of a home tile (one for any event). */
typealias DefaultGoalState = events.EventSubject<Any>

/** The action was carried out; nothing else to report. */
object ActionDone

/** The action was handled; nothing else to report. */
object ActionHandled
