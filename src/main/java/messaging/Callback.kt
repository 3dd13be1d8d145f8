package messaging

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.PowerManager

/**
 * Starts the messaging service while holding a wake lock, so the device stays awake until the
 * service has taken the intent. The lock times out after a minute.
 */
object Callback {
    private const val WAKE_LOCK_TIMEOUT_MS = 60_000L

    @JvmStatic
    fun startWithWakeLock(context: Context, intent: Intent): ComponentName? {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "messaging:service-start")
        wakeLock.setReferenceCounted(false)
        intent.putExtra("messaging.wakefulintent", true)
        val name = context.startService(intent) ?: return null
        wakeLock.acquire(WAKE_LOCK_TIMEOUT_MS)
        return name
    }
}
