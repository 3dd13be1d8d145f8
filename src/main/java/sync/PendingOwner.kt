package sync

import state.PendingState
import tasks.TaskPayload

/** Owns the state of the work it has pending. */
interface PendingOwner {
    val state: PendingState
}

/** Sends a payload on, with the code of the event that released it. */
interface PayloadDispatcher {
    fun dispatch(payload: TaskPayload, code: Int)
}
