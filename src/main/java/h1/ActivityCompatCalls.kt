// Restored short name of androidx.core's ActivityCompat, as the check-in scan screen calls it.
package h1

import android.app.Activity
import androidx.core.app.ActivityCompat

object a_2 {
    /** Whether the app should explain why it asks for [permission] (it was refused once). */
    @JvmStatic
    fun d(activity: Activity, permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}
