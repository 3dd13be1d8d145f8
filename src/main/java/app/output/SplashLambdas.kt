package app.output

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit

/**
 * The splash screen's wait ([kind] 2): each time the splash screen resumes, one tick a second
 * later on [scheduler], dropped when the screen pauses first ([pausedS]).
 */
class ScheduledLambda(val kind: Int, private val scheduler: Scheduler, private val pausedS: ObservableSource<*>) :
    (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        2 -> Observable.timer(1L, TimeUnit.SECONDS, scheduler).takeUntil(pausedS)
        else -> throw IllegalArgumentException("Unknown scheduled lambda $kind")
    }
}

/** The splash screen's tick ([kind] 24): what it carries does not matter, so it passes unchanged. */
class OutputLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        24 -> value
        else -> throw IllegalArgumentException("Unknown output lambda $kind")
    }
}
