package app.streams

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observer

/**
 * A view's stream of user events, under a class name Java views can use: the view pushes events
 * into it (it is a consumer) and its binder observes it.
 */
abstract class EventStream : Relay<Any>()

/** A view's own event stream: a PublishRelay, so only events pushed after subscribing arrive. */
class EventRelay : EventStream() {
    private val relay = PublishRelay.create<Any>()

    override fun accept(value: Any) = relay.accept(value)

    override fun hasObservers() = relay.hasObservers()

    override fun subscribeActual(observer: Observer<in Any>) = relay.subscribe(observer)
}
