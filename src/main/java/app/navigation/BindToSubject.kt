package app.navigation

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject

/**
 * [bindTo] for a subject that holds a model's state, fed from a stream typed as Any: every item
 * of [source] goes into [target] (its completion and errors do not).
 */
@Suppress("UNCHECKED_CAST")
@JvmName("bindToSubject")
fun bindTo(source: Observable<Any>, target: Subject<*>): Disposable =
    source.subscribe { (target as Subject<Any>).onNext(it) }
