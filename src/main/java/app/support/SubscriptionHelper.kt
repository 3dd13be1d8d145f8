package app.support

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Subscribes the application's own one-shot work (the database copy, the installation identifier)
 * with an error handler and a result handler given as plain functions.
 */
object SubscriptionHelper {

    /** Runs [completable]; [onComplete] runs once it completes, [onError] gets its error. */
    @JvmStatic
    fun subscribeToCompletion(completable: Completable, onError: (Throwable) -> Any?, onComplete: () -> Any?): Disposable =
        completable.subscribe({ onComplete() }, { onError(it) })

    /** Runs [single]; [onSuccess] gets its value, [onError] its error. */
    @JvmStatic
    fun <T : Any> subscribeToResult(single: Single<T>, onSuccess: (T) -> Any?, onError: (Throwable) -> Any?): Disposable =
        single.subscribe({ onSuccess(it) }, { onError(it) })
}
