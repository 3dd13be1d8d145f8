/*
 * Snapshot rendered by TorraVioSettingsView.accept: list rows, loader visibility and whether the
 * permission dialog should show.
 */
package app.torravio

data class TorraVioScreenState(
    val items: List<TorraVioItem>,
    val isInProgress: Boolean,
    val showPermissionDialog: Boolean
) {
    override fun toString(): String =
        "State(items=$items, isInProgress=$isInProgress, showPermissionDialog=$showPermissionDialog)"
}
