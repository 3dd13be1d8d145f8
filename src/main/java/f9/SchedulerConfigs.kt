package f9

import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.google.android.datatransport.runtime.time.Clock
import com.google.android.datatransport.runtime.time.WallTimeClock

/** The delays of one priority in the upload scheduler's configuration. */
typealias c_2 = SchedulerConfig.ConfigValue

/** A condition an upload job waits for. */
typealias d_2 = SchedulerConfig.Flag

/** The scheduling of one priority: retried after [delta] ms, run at the latest after [maxAllowedDelay] ms. */
fun c_2(delta: Long, maxAllowedDelay: Long, flags: Set<SchedulerConfig.Flag>): SchedulerConfig.ConfigValue =
    SchedulerConfig.ConfigValue.builder()
        .setDelta(delta)
        .setMaxAllowedDelay(maxAllowedDelay)
        .setFlags(flags)
        .build()

/**
 * The upload scheduler's configuration: [clock] and the scheduling of each priority. A clock that
 * is not a transport clock is replaced by the wall clock.
 */
fun b_2(clock: Any, values: Map<Priority, SchedulerConfig.ConfigValue>): SchedulerConfig {
    val builder = SchedulerConfig.builder().setClock(clock as? Clock ?: WallTimeClock())
    values.forEach { (priority, value) -> builder.addConfig(priority, value) }
    return builder.build()
}
