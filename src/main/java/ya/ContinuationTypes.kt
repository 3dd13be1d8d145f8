// Restored short name of a Play services tasks interface, as the sources use it.
package ya

/** A step run when a task succeeds, giving the next task. */
typealias g_2<T, R> = com.google.android.gms.tasks.SuccessContinuation<T, R>
