// Stand-in for the in-app review library's manager (no review service runs on this host).
package eh

import android.os.Handler
import android.os.Looper

/** Starts review flows; [Z] is the handler their results come back on. */
class c_2(@JvmField val Z: Any? = Handler(Looper.getMainLooper()))
