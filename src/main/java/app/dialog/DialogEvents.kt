package app.dialog

/** The answers of a yes/no popup. */
object AcceptEvent

object DeclineEvent

/** A dialog came up / went away. */
object DialogShown

object DialogDismissed

/** A dialog closed with [value], the answer it was asked for. */
data class DialogResult(val value: Any?)
