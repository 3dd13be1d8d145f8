package app.output

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import pg.g_2

/**
 * The goal part of the app model: the member's current goal ([activeGoalS]), whether a goal is
 * being created or ended, and the connected tracking services that can measure a goal.
 */
data class GoalAppOutput2 @JvmOverloads constructor(
    val activeGoalS: g_2<*>,
    val createGoalInProgressS: g_2<*>,
    val endGoalInProgressS: g_2<*>,
    val connectedServicesS: g_2<*> = Observable.never<Any>(),
) {
    /** Whether a goal is being created ([createGoalInProgressS]), as the navigation reads it. */
    val goalS: Flowable<*> get() = createGoalInProgressS.toFlowable(BackpressureStrategy.LATEST)
}
