package schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

object AppSchedulers {
    /** The scheduler of time operators (throttling, debouncing). */
    @JvmField
    val computation: Scheduler = Schedulers.computation()
}
