// The in-app review library's manager under the restored short name that the sources use.
package eh

import com.google.android.play.core.review.ReviewManager

typealias c_2 = ReviewManager

/** The handler that review results come back on (the library manager's private field). */
val ReviewManager.Z: Any?
    get() = javaClass.getDeclaredField("zzb").apply { isAccessible = true }.get(this)
