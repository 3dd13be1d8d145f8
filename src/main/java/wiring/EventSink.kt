package wiring

import com.jakewharton.rxrelay2.Relay
import io.reactivex.functions.Consumer

/** A view that is given states of type [S] and sends its events of type [E] on [eventS]. */
interface EventSink<S, E> : Consumer<S> {
    val eventS: Relay<E>
}
