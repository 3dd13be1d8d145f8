package app.navigation

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/** [bindTo] for the screens written with RxJava 3: every item of this stream goes into [target]. */
fun <T : Any> Observable<T>.bindTo(target: Consumer<in T>): Disposable = subscribe(target)
