package app.streams

/** A stream of untyped items, as the dispatchers hand them on. */
typealias Stream = io.reactivex.Observable<Any>
