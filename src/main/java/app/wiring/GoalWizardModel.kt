/*
 * Runs a multi-step goal wizard whose data lives in a BehaviorRelay that events write back into.
 * Data events are combined with the current wizard state and the goal templates and written back.
 * Step events read the state: some write a new state and others become result actions. Set-goal
 * clicks are joined with the distinct wizard state to produce flags for the screen and, when
 * confirmed, results that are mapped with the relay. The screen state combines the wizard state,
 * templates, connectivity, flags and busy, and drops repeated values.
 */
package app.wiring

import app.wiring.readers.g5.*
import app.actions.ActionAdapter
import app.actions.ActionLambdas
import app.combiners.StateCombiners
import app.dispatch3.GoalWizardAction
import app.dispatch3.GoalWizardAdapter
import app.dispatch3.GoalWizardDataAction
import app.dispatch3.GoalWizardFlags
import app.dispatch3.GoalWizardModelImpl
import app.dispatch3.GoalWizardNavAction
import app.dispatch3.GoalWizardState
import app.dispatch3.GoalWizardStepAction
import app.navigation.bindTo
import app.navigation.cacheSubscribe
import app.navigation.cacheSubscribeBuffered
import app.navigation.withLatestOf
import app.output.AppModelOutput
import app.output.CapturingLambdas
import app.output.OutputCombiners
import app.pairing.PairingLambdas
import app.states.MultiStateCombiners
import dh.p_2
import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Reference to `goalWizardModelImpl`: wires the app output and the screen's events
 * into a pair of (state stream, action stream).
 */
class GoalWizardModel(
    arity: Int,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function2<AppModelOutput, Observable<Any>, Any?> {

    /**
     * Shared instance with arity 2, pointing at goalWizardModelImpl on GoalWizardModelImpl.
     */
    companion object {
        @JvmField
        val X = GoalWizardModel(
            2,
            GoalWizardModelImpl::class.java,
            "goalWizardModelImpl",
            "goalWizardModelImpl(Lcom/talsatro/nortevan/appmodel/AppModelOutput;Lio/reactivex/Observable;)Lkotlin/Pair;",
            1
        )
    }

    override fun invoke(appModelOutput: AppModelOutput, events: Observable<Any>): Any? {
        val goalTemplates = appModelOutput.goals.goalTemplates
        val isConnected = appModelOutput.isConnected
        val isBusy = appModelOutput.isBusy
        // Holds the wizard's current data; the data and step events below feed back into it
        val wizardState = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(GoalWizardState(null, null, null, 31))
        // The relay always has a value because it starts with a default, but goalTemplates may
        // not. Data events that arrive before the first template are dropped by withLatestFrom.
        events.ofType(GoalWizardDataAction::class.java)
            .withLatestFrom(wizardState, goalTemplates, ActionAdapter(21, OutputCombiners(7)))
            .bindTo(wizardState)
        // Each step event is joined with the latest state, and only the state is kept. The same
        // stream then splits into a branch that writes back to the relay and a branch that
        // produces results.
        val stepActions = events.ofType(GoalWizardStepAction::class.java).withLatestOf(wizardState).map { it.second }.cacheSubscribe()
        stepActions.filter(ActionAdapter(24, ActionLambdas(20))).map(ActionAdapter(25, ActionLambdas(21)))
            .bindTo(wizardState)
        val stepResults = (
            stepActions.filter(ActionAdapter(26, ActionLambdas(22)))).map(
            ActionAdapter(27, ActionLambdas(23)),
        ).cacheSubscribe()
        // details must be non-null; for a click without details, !! throws a NullPointerException.
        val wizardActions = events.ofType(app.dispatch3.GoalWizardEvent.Navigation.SetGoalClick::class.java).map { it.details!! }
        val identity = io.reactivex.internal.functions.Functions.identity<Any?>()
        val equality = io.reactivex.internal.functions.ObjectHelper.equalsPredicate<Any?>()
        // Because the relay starts with a default, every click finds a wizard state to join with.
        val wizardActionsWithState =
            wizardActions.withLatestFrom(wizardState.distinctUntilChanged(), ActionAdapter(28, app.profile.edit.ActionHandler(2)))
        // Flags start all false so the combined state can emit before the first set-goal click.
        val flags = wizardActionsWithState.map(ActionAdapter(29, ActionLambdas(24)))
            .startWith(GoalWizardFlags(false, false, false))
        // The template state is rebuilt whenever the wizard state or the templates change.
        // Consecutive equal results are then dropped.
        val templateStates =
            Observable.combineLatest(wizardState.distinctUntilChanged(), goalTemplates, StateCombiners(16))
        val templates = templateStates.distinctUntilChanged().cacheSubscribeBuffered()
        val combinedState = Observable.combineLatest(
            wizardState.distinctUntilChanged(),
            templates,
            isConnected,
            flags,
            isBusy,
            MultiStateCombiners(16)
        )
        // Repeated equal states are dropped, so the screen receives a value only when some part
        // has changed.
        val state = combinedState.distinctUntilChanged()
        val navigationActions =
            events.ofType(app.dispatch3.GoalWizardEvent.Navigation.DialogEvent::class.java).map(GoalWizardAdapter(0, ActionLambdas(25)))
        // Confirmed clicks also take the latest connectivity. Until isConnected has emitted once,
        // they are dropped.
        val confirmedActions = wizardActionsWithState.filter(GoalWizardAdapter(1, ActionLambdas(26)))
            .withLatestFrom(isConnected, ActionAdapter(20, app.profile.edit.ActionHandler(3)))
        val confirmedResults = confirmedActions.map(ActionAdapter(22, ActionLambdas(19)))
        // This mapper is built with the wizardState relay itself, so confirmed results are mapped
        // with access to the shared wizard state.
        val stateSwitch = ActionAdapter(23, CapturingLambdas(wizardState, 1))
        val actions = Observable.merge(stepResults, navigationActions, confirmedResults.map(stateSwitch))
        return Pair(state, actions)
    }
}
