// Restored short name of the Play services task helpers (com.google.android.gms.tasks.Tasks).
package la

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object ba_2 {

    /** A task that has already succeeded with [result]. */
    @JvmStatic
    fun <T> e(result: T): Task<T> = Tasks.forResult(result)
}
