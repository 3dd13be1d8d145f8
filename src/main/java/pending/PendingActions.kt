package pending

import actions.PendingAction
import attach.Attachment
import java.util.LinkedList

/**
 * Actions that wait for an [attachment]: they are queued in [queue] until it is set, then run in
 * order and dropped; [current] is the action being prepared, if any.
 */
class PendingActions {
    @JvmField
    var attachment: Attachment? = null

    @JvmField
    val queue: LinkedList<PendingAction> = LinkedList()

    @JvmField
    var current: PendingAction? = null
}
