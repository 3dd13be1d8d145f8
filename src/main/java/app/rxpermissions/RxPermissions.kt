package app.rxpermissions

import android.content.pm.PackageManager
import android.os.Build
import androidx.fragment.app.FragmentActivity
import permissions.PermissionFragment

/**
 * Asks for runtime permissions of [activity] through a headless [PermissionFragment], which is
 * added on first use and then found again by its tag.
 */
class RxPermissions(private val activity: FragmentActivity) {

    val lazyFragment: Lazy<PermissionFragment> = lazy {
        val manager = activity.supportFragmentManager
        manager.findFragmentByTag(TAG) as PermissionFragment?
            ?: PermissionFragment().also {
                manager.beginTransaction().add(it, TAG).commitNow()
            }
    }

    /** Always true before Android 6, where permissions are granted at install. */
    fun hasPermission(permission: String): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
            activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    /** Whether a device policy has revoked [permission]; never before Android 6. */
    fun isPermissionRevoked(permission: String): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            activity.packageManager.isPermissionRevokedByPolicy(permission, activity.packageName)

    private companion object {
        const val TAG = "RxPermissions"
    }
}
