package app.profile

import io.reactivex.Flowable
import io.reactivex.Observable
import org.reactivestreams.Publisher

/** The account's streams as the screen models combine them. */
object ProfileStreams {

    /** [source] as an Observable: the account part's streams are Flowables. */
    @JvmStatic
    fun from(source: Publisher<*>): Observable<Any> = Flowable.fromPublisher(source).map { it as Any }.toObservable()
}
