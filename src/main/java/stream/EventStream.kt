package stream

/** A stream of view or model events. */
typealias EventStream = io.reactivex.Observable<*>

/** A source that a stream can be built on. */
typealias StreamSource = io.reactivex.ObservableSource<*>
