package d

import androidx.activity.result.ActivityResultLauncher

/**
 * Asks the system for a runtime permission through [launcher], an activity's registered
 * RequestPermission contract; the answer goes to the callback registered with it.
 */
class Callback(private val launcher: ActivityResultLauncher<String>) {
    /** Starts the request for [permission] (e.g. "android.permission.POST_NOTIFICATIONS"). */
    fun request(permission: String) = launcher.launch(permission)
}
