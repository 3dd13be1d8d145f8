/*
 * Headless fragment that receives runtime-permission results for request code 42 and completes the
 * pending subject for each returned permission. It sets retainInstance, so the fragment and its
 * pending requests survive configuration changes.
 */
package permissions

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.support.Logger
import oh.b_2
import java.util.HashMap

class PermissionFragment : Fragment() {

    internal val pendingRequests = HashMap<String, b_2<RxPermission>>()

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == 42) {
            val shouldShowRequestPermissionRationale = BooleanArray(permissions.size) {
                this@PermissionFragment.shouldShowRequestPermissionRationale(permissions[it])
            }
            permissions.forEachIndexed { index, permission ->
                val perm: b_2<RxPermission> = pendingRequests[permission] ?: run {
                    Logger.log("onRequestPermissionsResult invoked but didn't find the corresponding permission request.")
                    return
                }
                // Removed before emitting, so a later request for the same permission gets a new
                // subject instead of this completed one.
                pendingRequests.remove(permission)
                val granted = grantResults[index] == PackageManager.PERMISSION_GRANTED
                perm.onNext(RxPermission(permission, granted, shouldShowRequestPermissionRationale[index]))
                perm.onComplete()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }
}
