// Restored short names of Firebase messaging's package-private task helpers, reached by reflection.
package pe

import android.content.Intent

/** The messaging wake lock holder. */
object a0_2 {
    /** Releases the wake lock taken for the wakeful [intent]. */
    fun b(intent: Intent) {
        Class.forName("com.google.firebase.messaging.WakeLockHolder")
            .getDeclaredMethod("completeWakefulIntent", Intent::class.java)
            .apply { isAccessible = true }
            .invoke(null, intent)
    }
}

/** The bind requests of the in-app messaging service connection. */
object c0_2 {
    /** Marks the bind [request] done (its task completes with no value). */
    fun finish(request: Any) {
        request.javaClass.getDeclaredMethod("finish").apply { isAccessible = true }.invoke(request)
    }
}
