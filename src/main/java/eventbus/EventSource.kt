package eventbus

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observer

/** An event relay as the Java code declares it (AppComponent's getEventBus and getEventS). */
abstract class EventSource : Relay<Any>()

/** A hot event relay that screens and models push into and others observe: a PublishRelay. */
class EventSubject : EventSource() {
    private val relay = PublishRelay.create<Any>()

    override fun accept(value: Any) = relay.accept(value)

    override fun hasObservers() = relay.hasObservers()

    override fun subscribeActual(observer: Observer<in Any>) = relay.subscribe(observer)
}
