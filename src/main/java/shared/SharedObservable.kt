package shared

/** A stream that several readers subscribe to at once (it is shared upstream). */
typealias SharedObservable<T> = io.reactivex.Observable<T>
