// The in-app review library's types under the restored short names that the sources use.
package gc

import android.app.PendingIntent
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.review.ReviewInfo

/** What a review flow needs to start. */
typealias a_2 = ReviewInfo

/** The library's own review flow (its implementation class is not public). */
typealias b_2 = ReviewInfo

/** The intent that shows the review flow (the library's package-private zza()). */
val ReviewInfo.X: PendingIntent?
    get() = ReviewInfo::class.java.getDeclaredMethod("zza").apply { isAccessible = true }.invoke(this) as PendingIntent?

/** True when there is no review flow to show (the library's package-private zzb()). */
val ReviewInfo.Y: Boolean
    get() = ReviewInfo::class.java.getDeclaredMethod("zzb").apply { isAccessible = true }.invoke(this) as Boolean

/** Ends [completionSource] once the review dialog reports back on [handler]. */
class c_2(handler: Handler?, private val completionSource: TaskCompletionSource<Any?>) : ResultReceiver(handler) {
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        completionSource.trySetResult(null)
    }
}
