// Restored short names of Play services task listeners, as the sources use them.
package ya

/** Told when a task fails. */
typealias d_2 = com.google.android.gms.tasks.OnFailureListener
