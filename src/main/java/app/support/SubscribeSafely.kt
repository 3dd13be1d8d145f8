package app.support

import android.util.Log
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Subscribes and hands each value to [onValue], then to [afterValue]. An error is logged and ends
 * the stream, and never reaches the caller.
 */
fun <T : Any> Observable<T>.subscribeSafely(onValue: (Any?) -> Any?, afterValue: (Any?) -> Any?): Disposable =
    subscribe(
        { value ->
            onValue(value)
            afterValue(value)
        },
        { error -> Log.e("subscribeSafely", "Stream failed", error) },
    )
