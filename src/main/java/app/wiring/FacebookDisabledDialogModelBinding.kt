package app.wiring

import app.facebook.FacebookDisabledDialogLoader
import app.facebook.FacebookDisabledEvent
import app.facebook.FacebookDisabledInput
import app.output.AppModelOutput
import app.navigation.cacheSubscribe
import io.reactivex.Observable

/**
 * Emits the single loader and completes. Each FacebookDisabledEvent becomes one Dismiss, and
 * output is ignored.
 */
object FacebookDisabledDialogModelBinding : (AppModelOutput, Observable<*>) -> Pair<*, *> by { _, input ->
    val dialog = Observable.just(FacebookDisabledDialogLoader)
    val events = input.ofType(FacebookDisabledEvent::class.java).map { FacebookDisabledInput.Dismiss }.cacheSubscribe()

    Pair(dialog, events)
}
