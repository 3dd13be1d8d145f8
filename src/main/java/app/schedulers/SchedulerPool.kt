package app.schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The schedulers that views use for their own timing (debounce and the like). */
object SchedulerPool {

    @JvmStatic
    val computation: Scheduler
        get() = Schedulers.computation()
}
