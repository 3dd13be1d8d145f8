package attach

/** Whatever queued actions wait for (a host, a view): any object, set once it is ready. */
typealias Attachment = Any
