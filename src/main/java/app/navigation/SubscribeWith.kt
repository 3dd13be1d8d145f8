package app.navigation

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/** Hands every item of [source] to [target] (the tiles forward their clicks to their eventS). */
fun <T : Any> subscribeWith(source: Observable<T>, target: Consumer<in T>): Disposable = source.subscribe(target)
