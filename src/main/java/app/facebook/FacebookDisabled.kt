package app.facebook

/** A click in the dialog that says logging in with Facebook is no longer offered. */
object FacebookDialogClick

/** Loads the Facebook-disabled dialog: its model emits this once. */
object FacebookDisabledDialogLoader

/** An event of the Facebook-disabled dialog. */
object FacebookDisabledEvent

/** The inputs of the Facebook-disabled dialog's model. */
sealed class FacebookDisabledInput {
    object Dismiss : FacebookDisabledInput()
}
