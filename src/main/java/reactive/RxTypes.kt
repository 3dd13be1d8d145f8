package reactive

/** RxJava 2's stream types, under the names some restored files use. */
typealias Observable<T> = io.reactivex.Observable<T>
typealias Stream<T> = io.reactivex.Observable<T>
typealias Single<T> = io.reactivex.Single<T>
typealias Scheduler = io.reactivex.Scheduler
typealias StreamScheduler = io.reactivex.Scheduler
