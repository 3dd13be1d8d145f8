package holders

/** A value carried through a stream step, the same holder app.core declares. */
typealias ValueHolder = app.core.ValueHolder
