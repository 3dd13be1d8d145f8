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
    /** True when a goal's creation starts, false once the server has created it (a refused one stays true). */
    val createGoalUntilCreatedS: g_2<*>? = null,
) {
    /**
     * Whether a goal is being created, as the navigation reads it: its end shows the goal, so a refused goal, which
     * ends no creation, leaves the member on the wizard with the refusal's message.
     */
    val goalS: Flowable<*> get() = (createGoalUntilCreatedS ?: createGoalInProgressS).toFlowable(BackpressureStrategy.LATEST)
}
