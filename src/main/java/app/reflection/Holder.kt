package app.reflection

/** The owner of indexed slots that a delegate reads. */
typealias Holder = app.holders.IndexedHolder
