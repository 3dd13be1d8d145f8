package app.core

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/** Connects a view's event sources to its event stream. */
object Wiring {
    /** Every event of [source] goes to [target] for as long as the source runs. */
    @Suppress("UNCHECKED_CAST")
    fun connect(source: ObservableSource<*>, target: Consumer<*>): Disposable =
        Observable.wrap(source as ObservableSource<Any>).subscribe(target as Consumer<Any>)
}
