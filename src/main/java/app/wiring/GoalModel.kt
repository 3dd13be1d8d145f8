/*
 * Builds the goal screen model from the current goal, progress, connectivity, user, body
 * measurements and profile, and routes step, update, dialog and navigation events. Step, update
 * and dialog events are merged into an edited-goal stream seeded with an empty OptionalValue. That
 * stream feeds the screen state and, once unwrapped, the filtered dialog answers that produce
 * results and saves. The actions merge the converted step and dialog results, saves resolved
 * against the latest goal, and navigation actions.
 */
package app.wiring

import app.wiring.readers.g5.*
import app.combiners.StateCombiners
import app.conversions.Conversions
import goal.screen.DialogAnswer
import goal.screen.GoalModelImpl
import app.goal.screen.GoalNavigationAction
import goal.screen.GoalStepAction
import goal.screen.GoalUpdateAction
import app.goalsteps.GoalStepAdapter
import app.goalsteps.GoalStepLambdas
import app.navigation.OptionalValue
import app.navigation.cacheSubscribeBuffered
import app.navigation.mapWithLatest
import app.navigation.takeLatestFrom
import app.navigation.unwrap
import app.navigation.withLatestOf
import app.output.AppModelOutput
import app.profile.ProfileStreams
import app.states.MultiStateCombiners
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

    /**
     * Shared instance with arity 2, pointing at goalModelImpl on GoalModelImpl.
     */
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

    override fun invoke(appModelOutput: AppModelOutput, events: Observable<Any>): Any? {
        val goals = appModelOutput.goals
        val goal = goals.currentGoal
        val isConnected = appModelOutput.isConnected
        val currentUser = appModelOutput.currentUser
        val goalProgress = goals.goalProgress
        val measurements = appModelOutput.bodyMeasurements.values
        val profile = appModelOutput.account.profile
        val stepActions =
            events.ofType(GoalStepAction::class.java).map(GoalStepAdapter(GoalStepLambdas(13), 9))
        val updateActions =
            events.ofType(GoalUpdateAction::class.java).map(GoalStepAdapter(GoalStepLambdas(14), 10))
        val goalActions = events.ofType(DialogAnswer::class.java)
        // Three event types feed one edit stream. startWith(OptionalValue(null)) lets the state
        // combine before any edit happens.
        val editedGoal = Observable.merge(
            stepActions,
            updateActions,
            goalActions.map(GoalStepAdapter(GoalStepLambdas(15), 11))
        ).mapWithLatest(goal, GoalStepLambdas(16)).startWith(OptionalValue(null))
        val navigationActions =
            events.ofType(GoalNavigationAction::class.java).map(GoalStepAdapter(GoalStepLambdas(17), 12))
        // DialogAnswer events are read a second time here. Only answers that pass the filter are
        // joined with the latest unwrapped edit, and below they split further into results and
        // saves.
        val goalActionsWithEdit =
            events.ofType(DialogAnswer::class.java).filter(GoalStepAdapter(GoalStepLambdas(18), 13))
                .withLatestOf(editedGoal.unwrap())
        // Of the six sources, the edit stream and the measurements-and-profile pair are both
        // seeded with an empty OptionalValue. The state therefore waits only for goal, user,
        // connectivity and progress to emit first.
        val state = Observable.combineLatest(
            goal,
            currentUser,
            isConnected,
            editedGoal,
            goalProgress,
            Observable.combineLatest(measurements, ProfileStreams.from(profile), StateCombiners(14))
                .startWith(OptionalValue(null))
                .cacheSubscribeBuffered(),
            MultiStateCombiners(14)
        )
        // GoalStepAction events are read again here, apart from the edit stream, to produce
        // results against the latest goal.
        val stepResults = events.ofType(GoalStepAction::class.java).mapWithLatest(goal, GoalStepLambdas(19))
        val mergedResults = Observable.merge(
            stepResults,
            goalActionsWithEdit.filter(GoalStepAdapter(GoalStepLambdas(20), 14))
        )
        val convertedResults = mergedResults.map(Conversions(29))
        // Saves use a third filter on the same dialog answers. Their results and saves come from
        // independent filters, so one answer can feed both, either, or neither.
        val goalSaves = goalActionsWithEdit.filter(GoalStepAdapter(GoalStepLambdas(21), 15))
            .takeLatestFrom(goal)
            .unwrap()
        val actions = Observable.merge(
            convertedResults,
            goalSaves.map(GoalStepAdapter(GoalStepLambdas(22), 16)),
            navigationActions
        )
        return Pair(state, actions)
    }
}
