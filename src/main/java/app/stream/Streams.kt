package app.stream

/** RxJava 2's Observable and the map / filter operators, under the names the views use. */
typealias Observable<T> = io.reactivex.Observable<T>
typealias Stream = io.reactivex.Observable<*>
typealias MapStream = dh.MapObservable
typealias FilterStream = dh.FilterObservable
