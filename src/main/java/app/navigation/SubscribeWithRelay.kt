package app.navigation

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * [subscribeWith] for a relay of optional values fed from a stream typed as Any: every item
 * (an [OptionalValue], as the merged mappers give them) goes into [target].
 */
@Suppress("UNCHECKED_CAST")
@JvmName("subscribeWithOptionalRelay")
fun subscribeWith(source: Observable<Any>, target: BehaviorRelay<out OptionalValue<*>>): Disposable =
    source.subscribe(target as BehaviorRelay<Any>)
