package wiring

/** A screen's presenter as the profile screens name it: the event hub bound to their view. */
typealias Presenter = app.wiring.EventHub
