package common

/**
 * A change to a screen's state that a step of the screen's event stream yields (the stream
 * adapters cast each step's result to it).
 */
interface StateChange
