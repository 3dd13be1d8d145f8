// Restored short name of androidx.core's ContextCompat, as the check-in scan screen calls it.
package i1

import android.content.Context
import androidx.core.content.ContextCompat

object a_2 {
    /** PackageManager.PERMISSION_GRANTED when [context] holds [permission], else PERMISSION_DENIED. */
    @JvmStatic
    fun a(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
