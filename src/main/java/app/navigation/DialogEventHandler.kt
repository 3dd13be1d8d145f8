package app.navigation

import app.dialogs.DialogActionsPresenter

/**
 * Answers a permission dialog of ActivityDialogRunnable: every answer hides the dialog, and the
 * accepting ones ([kind] 0: location, 2: camera) open the app's settings screen, where the
 * permission can be granted; 1 (camera) and 3 (location) are the cancelling ones.
 */
class DialogEventHandler(private val presenter: DialogActionsPresenter, val kind: Int) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        presenter.dismiss()
        if (kind == 0 || kind == 2) {
            SettingsIntentAction.OPEN_APP_SETTINGS.invoke()
        }
    }
}
