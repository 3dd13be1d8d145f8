package app.tasks

import app.output.AppUpdateFunctions
import com.google.android.play.core.appupdate.AppUpdateManager
import nortevan.tasks.PrimaryAdapter

/** The in-app update manager, and the listener that completes an update once it is downloaded. */
object TasksHolder {
    @JvmField
    val value: AppUpdateManager = AppUpdateFunctions.updateManager

    @JvmField
    val primaryAdapter: Lazy<PrimaryAdapter> = lazy { AppUpdateFunctions.installStateListener }
}
