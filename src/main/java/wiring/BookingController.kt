package wiring

/**
 * The classes-of-type screen's model: like every screen model it is an event hub, whose eventS
 * takes the screen's events (ScreenStarted) and whose states the screen draws.
 */
typealias BookingController = app.wiring.EventHub
