package app.di

import io.reactivex.Observable
import io.reactivex.functions.Consumer

/** A screen view: it renders each state passed to accept and emits its user events on [eventS]. */
interface StateView<S> : Consumer<S> {
    val eventS: Observable<*>
}
