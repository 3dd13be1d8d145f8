/*
 * Holds the home activity's hooks for Play in-app updates. A source reads the update info, a
 * handler picks the action for that info, and an error path reports failure to the view model as
 * an event.
 */
package app.home

import com.talsatro.nortevan.home.HomeActivity
import com.google.android.play.core.install.model.AppUpdateType
import app.navigation.emitValue

/**
 * The state argument is not read; the source only wraps the appUpdateManager's appUpdateInfo call.
 */
internal fun HomeActivity.appUpdateInfoSource(state: HomeState): dh.s1_2 =
    dh.s1_2(2) { appUpdateManager.appUpdateInfo }

internal fun HomeActivity.handleAppUpdateInfo(info: bc.a_2): pg.a_2 {
    // Starts the update flow only for an important update that has been waiting long enough
    if (info.a == 2 && info.d >= 3) {
        val stalenessDays = info.c
        if (stalenessDays != null && stalenessDays >= 5) {
            // The update flow's result comes back to this activity under HOME_UPDATE_REQUEST_CODE.
            return zg.b_2(3) {
                appUpdateManager.startUpdateFlowForResult(
                    info,
                    AppUpdateType.IMMEDIATE,
                    this,
                    HOME_UPDATE_REQUEST_CODE
                )
            }
        }
    }
    // This check is reached only when the immediate update branch above did not return.
    return if (info.a == 3 && info.b == 11) {
        zg.b_2(3) {
            appUpdateManager.completeUpdate()
        }
    } else {
        zg.d_2.b
    }
}

internal fun HomeActivity.onInAppUpdateError(error: Throwable) {
    // The error itself is dropped. Only InAppUpdateFailure is emitted, and
    // inAppUpdateFailureToEvent maps it to InAppUpdateFailed.
    emitValue(viewModel.eventS, InAppUpdateFailure)
}
