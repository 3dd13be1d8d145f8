package tasks

/** The work a pending state holds until it is dispatched. */
interface TaskPayload
