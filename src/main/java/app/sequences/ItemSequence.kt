package app.sequences

/** A lazily produced run of items, read through its iterator. */
typealias ItemSequence = Sequence<*>
