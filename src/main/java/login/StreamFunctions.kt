/*
 * Acts as one function object whose caseIndex, fixed at construction, selects which of many
 * unrelated conversions invoke applies to its argument. These range from predicates and field
 * extraction to event building, failed observables, an Rx error handler and image request setup.
 * Each case casts p1 to the type it expects, so a mismatched argument throws ClassCastException.
 */
package login

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log
import androidx.lifecycle.Lifecycle
import app.navigation.ErrorSupplier
import app.navigation.LoginResult
import app.navigation.PermissionChange
import app.navigation.TextFormats
import permissions.RxPermission
import app.support.Logger
import app.contracts.CurrentActivity as CurrentActivityHolder
import com.bumptech.glide.m_2
import com.talsatro.nortevan.data.BookingWithFamilyMember
import com.talsatro.nortevan.util.Permission
import loading.CredentialsInputChanged
import loading.DrawerFragmentEmpty
import loading.HomeFlowExit
import perfectscore.PerfectScoreLoaded
import java.util.Collections
import java.util.UUID

class StreamFunctions(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?) = when (caseIndex) {
        // 6 is the "done" IME action
        0 -> (p1 as Int) == 6
        1 -> Unit
        2 -> HomeClubDisabled
        3 -> PerfectScoreLoaded
        4 -> {
            val rxPermission = p1 as RxPermission
            // first throws NoSuchElementException when no Permission entry has a key equal to the
            // permission name.
            PermissionChange(
                Permission.entries.first { it.key == rxPermission.permissionName },
                rxPermission.granted
            )
        }

        5 -> (p1 as BookingWithFamilyMember).firstName
        6 -> (p1 as Lifecycle.Event) == Lifecycle.Event.ON_DESTROY
        7 -> DrawerFragmentEmpty(p1!!)
        8 -> (p1 as LoginResult).isNotEmpty()
        // The !! throws NullPointerException when the result's value is null.
        9 -> (p1 as LoginResult).value!!
        10 -> ((p1 as Pair<*, *>).second as LoginResult).isNotEmpty()
        11 -> {
            val (first, second) = p1 as Pair<*, *>
            Pair(first, (second as LoginResult).value!!)
        }

        12 -> {
            val throwable = p1 as Throwable
            // Returns an observable that fails at once with the throwable wrapped in
            // ErrorSupplier, rather than throwing here.
            io.reactivex.Observable.error<Any>(ErrorSupplier(0, throwable))
        }

        13 -> Unit
        14 -> (p1 as List<*>).toSet()
        15 -> LoginResult(p1)
        16 -> Unit
        17 -> (p1 as Set<*>).toList()
        18 -> (p1 as Pair<*, *>).first
        19 -> {
            val f = p1 as LoginResult
            if (f.isEmpty())
                // An empty result maps to CredentialsInputChanged; otherwise the held value is
                // wrapped in DrawerFragmentEmpty.
                CredentialsInputChanged()
            else
                DrawerFragmentEmpty(f.value!!)
        }

        20 -> p1 as Boolean
        21 -> Unit
        22 -> (p1 as Array<*>).asList().map { it }
        23 -> {
            val throwable = p1 as Throwable
            io.reactivex.Observable.error<Any>(ErrorSupplier(1, throwable))
        }

        24 -> (p1 as Triple<*, *, *>).first
        25 -> (p1 as Array<*>).asList().map { it }
        26 -> HomeFlowExit(p1)
        27 -> {
            val throwable = p1 as Throwable
            // Only UndeliverableException is absorbed; any other throwable is rethrown from the
            // handler.
            if (throwable !is io.reactivex.exceptions.UndeliverableException) {
                throw throwable
            }
            Logger.log("error handler got: $throwable", tag = "RxJavaPlugins")
            val core = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()
            val customKeys = Collections.EMPTY_MAP
            // After logging, the exception is recorded to Crashlytics and Unit is returned so the
            // handler completes normally.
            core.recordException(throwable)
            Unit
        }

        28 -> {
            val glideLoad = p1 as m_2<*>
            val placeholder = glideLoad.placeholder(2131165641)
            val context = checkNotNull(CurrentActivityHolder.context)
            val themed = placeholder.theme(context.theme) as m_2<*>
            val key = w4.b_2.a
            val packageName = context.packageName
            // Cached value per package name, so the package lookup below runs only when no entry
            // exists yet.
            var currentSignature = key[packageName] as b4.e_2?
            if (currentSignature == null) {
                var packageInfo: PackageInfo? = null
                try {
                    packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                } catch (packageInfoFailure: PackageManager.NameNotFoundException) {
                    Log.e(
                        "AppVersionSignature",
                        "Cannot resolve info for" + context.packageName,
                        packageInfoFailure
                    )
                }
                // If package info cannot be resolved, the error is logged and a random UUID is
                // used, giving a new string on each computation.
                val versionCode =
                    if (packageInfo != null) packageInfo.versionCode.toString() else UUID.randomUUID()
                        .toString()
                val versionSignature = w4.d_2(versionCode)
                // putIfAbsent keeps an entry stored first by another caller and returns it;
                // otherwise the new signature is used.
                currentSignature = key.putIfAbsent(packageName, versionSignature) as b4.e_2? ?: versionSignature
            }
            val nightMode = context.resources.configuration.uiMode and 48
            // The final signature combines the masked uiMode bits with the cached per-package
            // value, so a change in either gives a different signature.
            val signature = w4.a_2(nightMode, currentSignature)
            themed.signature(signature) as m_2<*>
        }

        else -> TextFormats.localizeDigits(p1 as String)
    }
}
