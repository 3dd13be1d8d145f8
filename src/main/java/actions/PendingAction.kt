package actions

/** An action queued until what it needs is attached; it runs once, in queue order. */
typealias PendingAction = Runnable
