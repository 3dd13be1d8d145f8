// Restored short names of Play services task types, as the sources use them.
package ya

typealias p_2<T> = com.google.android.gms.tasks.Task<T>
typealias h<T> = com.google.android.gms.tasks.TaskCompletionSource<T>

/** Told when a task ends, whether it succeeded or not. */
typealias c_2<T> = com.google.android.gms.tasks.OnCompleteListener<T>
