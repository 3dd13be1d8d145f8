package app.state

/** A reducer of a screen's state: the state so far and the next input give the next state. */
typealias StateReducer = (Any?, Any?) -> Any?
