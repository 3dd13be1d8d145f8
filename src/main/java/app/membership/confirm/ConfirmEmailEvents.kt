package app.membership.confirm

/**
 * The confirm-e-mail screen's user events, each read only by its type: continue, open the
 * e-mail, the secondary action, link a membership, and cancel the dialog.
 */
object AccountHolder

object JsonNullMode

object ConfirmEmailSecondaryAction

object LinkMembershipAction

object CancelDialogAction
