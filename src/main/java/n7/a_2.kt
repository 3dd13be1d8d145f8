// Restored short name of RxBinding's main-thread check, as the view event sources use it.
package n7

import android.os.Looper
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

object a_2 {

    /**
     * True on the main thread. Elsewhere [observer] gets an empty disposable and then an error, and
     * the caller attaches nothing.
     */
    @JvmStatic
    fun a(observer: Observer<*>): Boolean {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.onSubscribe(Disposables.empty())
            observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
            return false
        }
        return true
    }
}
