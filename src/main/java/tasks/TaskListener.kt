package tasks

import functions.Completion

/** Told when a step completes, so the work queued behind it can go on. */
interface TaskListener {
    fun dispatchPending(completion: Completion?)
}
