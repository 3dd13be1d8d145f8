package shared

/** A stream that several readers subscribe to at once (it is shared upstream). */
typealias SharedObservable<T> = io.reactivex.rxjava3.core.Observable<T>
