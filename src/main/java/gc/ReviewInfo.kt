// Stand-in for the in-app review library's types (no review service runs on this host): restored
// short names as the sources use them.
package gc

import android.app.PendingIntent
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import com.google.android.gms.tasks.TaskCompletionSource

/** What a review flow needs to start. */
abstract class a_2

/** A review flow: [X] is the intent that shows it, [Y] tells that there is nothing to show. */
class b_2(@JvmField val X: PendingIntent?, @JvmField val Y: Boolean) : a_2()

/** Ends [completionSource] once the review dialog reports back on [handler]. */
class c_2(handler: Handler?, private val completionSource: TaskCompletionSource<Any?>) : ResultReceiver(handler) {
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        completionSource.trySetResult(null)
    }
}
