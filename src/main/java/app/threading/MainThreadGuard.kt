/*
 * Returns true on the main looper. On any other thread, it gives the observer an empty disposable,
 * then an IllegalStateException naming the current thread, and returns false.
 */
package app.threading

import android.os.Looper
import io.reactivex.disposables.Disposables

object MainThreadGuard {
    @JvmStatic
    fun <T> requireMainThread(observer: pg.j_2<T>): Boolean {
        val currentLooper = Looper.myLooper()
        val mainLooper = Looper.getMainLooper()
        if (currentLooper != mainLooper) {
            val disposable = Disposables.empty()
            observer.onSubscribe(disposable)
            val thread = Thread.currentThread().name
            observer.onError(IllegalStateException("Expected to be called on the main thread but was $thread"))
            return false
        }
        return true
    }
}
