// Restored short name of the disposable of a Retrofit call stream (Retrofit's RxJava 2 adapter).
package km

import io.reactivex.disposables.Disposable
import retrofit2.Call

/** Cancels [call] when disposed; [Y] is set once disposed. */
class b_2(private val call: Call<*>) : Disposable {
    @Volatile
    @JvmField
    var Y = false

    override fun dispose() {
        Y = true
        call.cancel()
    }

    override fun isDisposed(): Boolean = Y
}
