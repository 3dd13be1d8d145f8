package app.navigation

import io.reactivex.Observable
import io.reactivex.ObservableSource

/** The values that [source] holds, as [materializeLatest] on it gives them (empty ones skipped). */
fun materializeLatest(source: Observable<*>): Observable<Any> = source.materializeLatest()

/** Each value of [source] with the latest value of [other], as [takeUntilOther] on it gives them. */
fun takeUntilOther(source: Observable<*>, other: ObservableSource<*>): Observable<Any> = source.takeUntilOther(other)
