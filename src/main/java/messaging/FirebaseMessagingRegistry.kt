package messaging

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import java.util.ArrayDeque

/**
 * What the app keeps for starting its messaging service: the intents waiting to be handled, the
 * service class the messaging intent resolved to once, and whether the app may hold a wake lock.
 */
class FirebaseMessagingRegistry {

    /** Resolved once and cached; null until then, or when it could not be resolved. */
    var serviceClassName: String? = null

    /** Messaging intents in the order they arrived. */
    val pendingIntents: ArrayDeque<Intent> = ArrayDeque()

    private var wakeLockPermission: Boolean? = null

    /** Checked once; the answer is cached for later calls. */
    fun hasWakeLockPermission(context: Context): Boolean {
        val cached = wakeLockPermission
        if (cached != null) {
            return cached
        }
        val granted = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED
        if (!granted && Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Missing permission: android.permission.WAKE_LOCK")
        }
        wakeLockPermission = granted
        return granted
    }

    companion object {
        private var instance: FirebaseMessagingRegistry? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseMessagingRegistry =
            instance ?: FirebaseMessagingRegistry().also { instance = it }
    }
}
