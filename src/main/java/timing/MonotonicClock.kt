package timing

import android.os.SystemClock

/** Time since boot, which never jumps ([kind] tells the users apart). */
class MonotonicClock(val kind: Int) {
    fun getTime(): Long = SystemClock.elapsedRealtime()
}
