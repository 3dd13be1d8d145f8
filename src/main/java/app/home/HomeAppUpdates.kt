package app.home

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.talsatro.nortevan.home.HomeActivity

/** Play's in-app update manager for the home screen (Play gives one manager per application). */
internal val HomeActivity.appUpdateManager: AppUpdateManager get() = AppUpdateManagerFactory.create(this)

// AppUpdateInfo's values under the restored short names the update handler reads.

/** Whether an update is available (UpdateAvailability: 2 available, 3 in progress). */
internal val AppUpdateInfo.a: Int get() = updateAvailability()

/** The install status of a running update (InstallStatus: 11 downloaded). */
internal val AppUpdateInfo.b: Int get() = installStatus()

/** Days since the store has had the update, or null when it has none. */
internal val AppUpdateInfo.c: Int? get() = clientVersionStalenessDays()

/** The update's priority, 0 to 5. */
internal val AppUpdateInfo.d: Int get() = updatePriority()

/** The request code of the update flow, which HomeActivity's onActivityResult answers to. */
internal const val HOME_UPDATE_REQUEST_CODE = 666

/** Sends [value] into [consumer] (a screen model's event relay). */
internal fun emitValue(consumer: io.reactivex.functions.Consumer<in Any>, value: Any) {
    consumer.accept(value)
}

/** Play's in-app updates for HomeActivity: an available update is offered as an immediate one. */
object PlayAppUpdateProvider : app.wiring.AppUpdateProvider {
    override fun availableUpdates(activity: android.app.Activity): io.reactivex.Observable<AppUpdateInfo> =
        io.reactivex.Observable.create { emitter ->
            AppUpdateManagerFactory.create(activity).appUpdateInfo
                .addOnSuccessListener { info -> if (info.a == 2) emitter.onNext(info) }
                .addOnFailureListener { emitter.tryOnError(it) }
        }

    override fun startUpdate(activity: android.app.Activity, info: AppUpdateInfo): io.reactivex.Completable =
        io.reactivex.Completable.fromAction {
            AppUpdateManagerFactory.create(activity).startUpdateFlowForResult(
                info, com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE, activity, HOME_UPDATE_REQUEST_CODE
            )
        }
}
