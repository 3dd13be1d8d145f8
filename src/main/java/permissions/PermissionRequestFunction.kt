/*
 * Turns a list of permissions into one ordered stream of results. Already granted and revoked
 * permissions get immediate values. The rest are tracked by subjects kept in the fragment's
 * pendingRequests and are asked for in a single system request with code 42, which the fragment
 * answers.
 */
package permissions

import app.rxpermissions.RxPermissions
import app.support.Logger
import io.reactivex.Observable
import oh.b_2
import pg.d_2
import pg.g_2
import app.support2.c_2

class PermissionRequestFunction(
    private val rxPermissions: RxPermissions,
    private val perms: ArrayList<String>
) : (Any) -> g_2<RxPermission> {

    override fun invoke(it: Any): g_2<RxPermission> {
        val lazyFragment = rxPermissions.lazyFragment
        val permObservables: MutableList<g_2<RxPermission>> = mutableListOf()
        val needTransparentActivity = mutableListOf<String>()

        val granteds = perms.filter { rxPermissions.hasPermission(it) }
        permObservables += granteds.map {
            g_2.just(RxPermission(it, true, false))
        }

        val revokeds = perms.filter { rxPermissions.isPermissionRevoked(it) }
        permObservables += revokeds.map {
            g_2.just(RxPermission(it, false, false))
        }

        // Results come out grouped as granted, then revoked, then asked, not in the order of
        // perms; with perms [A, B] where only B is granted, B is emitted first and A waits for the
        // prompt.
        val asks = perms.filter { !rxPermissions.hasPermission(it) && !rxPermissions.isPermissionRevoked(it) }
        permObservables += asks.map {
            // A permission already awaiting an answer reuses its subject and is not requested
            // again.
            val subject: b_2<RxPermission>? = lazyFragment.value.pendingRequests[it]
            if (subject == null) {
                needTransparentActivity.add(it)
                val subject = b_2.create<RxPermission>()
                lazyFragment.value.pendingRequests[it] = subject
                subject
            } else {
                subject
            }
        }

        if (needTransparentActivity.isNotEmpty()) {
            val permArray = needTransparentActivity.toTypedArray()
            Logger.log(permArray.joinToString(", ", "requestPermissionsFromFragment "))
            lazyFragment.value.requestPermissions(permArray, 42)
        }

        // Subscribes to the per-permission observables one after another
        return Observable.concat(permObservables)
    }
}
