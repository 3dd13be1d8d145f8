package app.wiring

import app.combiners.StateCombiners
import app.conversions.Conversions
import goal.screen.GoalAction
import goal.screen.GoalModelImpl
import app.goal.screen.GoalNavigationAction
import goal.screen.GoalStepAction
import goal.screen.GoalUpdateAction
import app.goalsteps.GoalStepAdapter
import app.goalsteps.GoalStepLambdas
import app.navigation.OptionalValue
import app.navigation.cacheSubscribeBuffered
import app.navigation.mapWithLatest
import app.navigation.unwrap
import app.navigation.withLatestOf
import app.output.AppModelOutput
import app.profile.ProfileStreams
import app.states.MultiStateCombiners
import dh.a0_2
import dh.f0_2
import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Reference to `goalModelImpl`: wires the app output and the screen's events
 * into a pair of (state stream, action stream).
 */
class GoalModel(
    arity: Int,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function2<AppModelOutput, Observable<Any>, Any?> {

    companion object {
        @JvmField
        val X = GoalModel(
            2,
            GoalModelImpl::class.java,
            "goalModelImpl",
            "goalModelImpl(Lcom/talsatro/nortevan/appmodel/AppModelOutput;Lio/reactivex/Observable;)Lkotlin/Pair;",
            1
        )
    }

    /**
     * Each call builds a new graph over the given events. Nothing here is stored on the instance.
     */
    override fun invoke(appModelOutput: AppModelOutput, events: Observable<Any>): Any? {
        val goals = appModelOutput.goals
        val goal = goals.currentGoal
        val isConnected = appModelOutput.isConnected
        val currentUser = appModelOutput.currentUser
        val goalProgress = goals.goalProgress
        val measurements = appModelOutput.bodyMeasurements.values
        val profile = appModelOutput.account.profile
        val stepActions =
            f0_2(events.F(GoalStepAction::class.java), GoalStepAdapter(GoalStepLambdas(13), 9), 3)
        val updateActions =
            f0_2(events.F(GoalUpdateAction::class.java), GoalStepAdapter(GoalStepLambdas(14), 10), 3)
        val goalActions = events.F(GoalAction::class.java)
        // editedGoal is built from step, update and goal events read against the latest goal. It
        // is used in state and again, unwrapped, for goalActionsWithEdit.
        val editedGoal = Observable.C(
            stepActions,
            updateActions,
            f0_2(goalActions, GoalStepAdapter(GoalStepLambdas(15), 11), 3)
        ).mapWithLatest(goal, GoalStepLambdas(16)).I(OptionalValue(null))
        val navigationActions =
            f0_2(events.F(GoalNavigationAction::class.java), GoalStepAdapter(GoalStepLambdas(17), 12), 3)
        // goalActionsWithEdit feeds both mergedResults and goalSaves.
        val goalActionsWithEdit =
            a0_2(events.F(GoalAction::class.java), GoalStepAdapter(GoalStepLambdas(18), 13), 0)
                .withLatestOf(editedGoal.unwrap())
        // state takes six sources. Only the measurements/profile stream is cached with
        // cacheSubscribeBuffered; the other five are used as given.
        val state = Observable.i(
            goal,
            currentUser,
            isConnected,
            editedGoal,
            goalProgress,
            Observable.l(measurements, ProfileStreams.from(profile), StateCombiners(14))
                .I(OptionalValue(null))
                .cacheSubscribeBuffered(),
            MultiStateCombiners(14)
        )
        // Step events get a second chain here, separate from stepActions above. Both chains read
        // the latest goal through mapWithLatest.
        val stepResults = events.F(GoalStepAction::class.java).mapWithLatest(goal, GoalStepLambdas(19))
        val mergedResults = Observable.B(
            stepResults,
            a0_2(goalActionsWithEdit, GoalStepAdapter(GoalStepLambdas(20), 14), 0)
        )
        val convertedResults = f0_2(mergedResults, Conversions(29), 3)
        // Saves are read against the latest stored goal, in addition to the edit already attached
        // in goalActionsWithEdit.
        val goalSaves = a0_2(goalActionsWithEdit, GoalStepAdapter(GoalStepLambdas(21), 15), 0)
            .withLatestOf(goal)
            .unwrap()
        // The action stream is converted results, saves and navigation actions.
        val actions = Observable.C(
            convertedResults,
            f0_2(goalSaves, GoalStepAdapter(GoalStepLambdas(22), 16), 3),
            navigationActions
        )
        return Pair(state, actions)
    }
}
