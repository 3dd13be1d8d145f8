package app.threading

import android.os.Looper
import sg.c_2

object MainThreadGuard {
    @JvmStatic
    fun <T> requireMainThread(observer: pg.j_2<T>): Boolean {
        val currentLooper = Looper.myLooper()
        val mainLooper = Looper.getMainLooper()
        if (currentLooper != mainLooper) {
            val action = wg.c_2.b
            observer.b(c_2(0, action))
            val thread = Thread.currentThread().name
            observer.onError(IllegalStateException("Expected to be called on the main thread but was $thread"))
            return false
        }
        return true
    }
}
