package app.wiring

/**
 * A screen's view written in Java: it draws each state with [render] and sends its user events on
 * its event stream (`getEventS()`), as every [StateRenderer] does.
 */
interface StatefulView : StateRenderer
