package state

/**
 * Work waiting to be dispatched: [pending] is set while a payload waits in [holder]; [dispatcher]
 * sends it. Readers lock on this object.
 */
class PendingState(
    @JvmField val holder: Any?,
    @JvmField val dispatcher: Any?,
) {
    @JvmField
    var pending: Boolean = false
}
