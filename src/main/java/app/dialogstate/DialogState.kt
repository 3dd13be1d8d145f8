package app.dialogstate

/** Which dialog a list's adapter shows over its rows: NONE closes any open dialog. */
enum class DialogState {
    NONE,
}
