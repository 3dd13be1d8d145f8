package app.reactive

/** RxJava 2's Observable, under the name these files import. */
typealias Observable<T> = io.reactivex.Observable<T>

/** What a personal-training booking step gives back: the next decision, or nothing when declined. */
typealias PtResult = io.reactivex.rxjava3.core.Maybe<*>

/** Single values built in place. */
object SingleStream {
    /** A Single that gives [value] to each subscriber. */
    fun <T : Any> of(value: T): io.reactivex.Single<T> = io.reactivex.Single.just(value)
}
