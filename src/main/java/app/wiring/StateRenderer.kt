package app.wiring

/**
 * A screen's view that sends its user events on [eventS] and draws each state it is given with
 * [render] (a null state shows the empty screen).
 */
interface StateRenderer {
    val eventS: Any

    fun render(state: Any?)
}
