package events

/** A view's stream of user events, which the view pushes into and its presenter observes. */
typealias EventStream = com.jakewharton.rxrelay2.Relay<Any>
