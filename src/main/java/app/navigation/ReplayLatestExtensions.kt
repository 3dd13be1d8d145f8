package app.navigation

import io.reactivex.Observable

/**
 * Shares this stream and replays its latest value to every later subscriber, dropping repeats of
 * an equal value, so screens that combine it get the current value at once.
 */
fun <T : Any> Observable<T>.replayLatest(): Observable<T> = distinctUntilChanged().replay(1).refCount()
