package pg

/** RxJava 2's Observable, under the name these files import. */
typealias Stream<T> = io.reactivex.Observable<T>
