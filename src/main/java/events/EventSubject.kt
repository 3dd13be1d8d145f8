package events

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observer

/**
 * A hot stream that views and models push events into and others observe: a PublishRelay, which can
 * also be constructed directly. `EventSubject()` without a type makes one for any event.
 */
class EventSubject<T> : Relay<T>() {
    private val relay = PublishRelay.create<T>()

    override fun accept(value: T & Any) = relay.accept(value)

    override fun hasObservers() = relay.hasObservers()

    override fun subscribeActual(observer: Observer<in T>) = relay.subscribe(observer)
}

fun EventSubject(): EventSubject<Any> = EventSubject<Any>()

typealias EventSource<T> = Relay<T>
