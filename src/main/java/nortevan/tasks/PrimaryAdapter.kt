package nortevan.tasks

import app.output.CompleteUpdateCallable
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

/** Follows a flexible in-app update: once it is downloaded, the update is completed (installed). */
class PrimaryAdapter : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            CompleteUpdateCallable(COMPLETE_UPDATE).call()
        }
    }

    private companion object {
        const val COMPLETE_UPDATE = 4
    }
}
