package app.wiring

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
import dh.a0_2
import dh.f0_2
import dh.p_2
import dh.r_2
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
        val wizardState = dg.c_2.R(GoalWizardState(null, null, null, 31))
        // Data events, read together with wizardState and goalTemplates, are bound back into
        // wizardState. Each update can therefore read the previous state.
        events.F(GoalWizardDataAction::class.java)
            .O(wizardState, goalTemplates, ActionAdapter(21, OutputCombiners(7)))
            .bindTo(wizardState)
        // stepActions is cached because two chains read it: one binds back into wizardState and
        // the other becomes stepResults.
        val stepActions = events.F(GoalWizardStepAction::class.java).withLatestOf(wizardState).cacheSubscribe()
        f0_2(a0_2(stepActions, ActionAdapter(24, ActionLambdas(20)), 0), ActionAdapter(25, ActionLambdas(21)), 3)
            .bindTo(wizardState)
        val stepResults = f0_2(
            a0_2(stepActions, ActionAdapter(26, ActionLambdas(22)), 0),
            ActionAdapter(27, ActionLambdas(23)),
            3
        ).cacheSubscribe()
        val wizardActions = events.F(GoalWizardAction::class.java)
        // Every p_2 call in this method gets this same identity and equality pair.
        val identity = wg.c_2.a
        val equality = wg.c_2.g
        val wizardActionsWithState =
            wizardActions.P(p_2(wizardState, identity, equality, 0), ActionAdapter(28, PairingLambdas(2)))
        // Flags come from wizard actions read together with the wizard state.
        val flags = f0_2(wizardActionsWithState, ActionAdapter(29, ActionLambdas(24)), 3)
            .I(GoalWizardFlags(false, false, false))
        val templateStates =
            Observable.l(p_2(wizardState, identity, equality, 0), goalTemplates, StateCombiners(16))
        // templates is cached, and state below reads it as one of its five sources.
        val templates = p_2(templateStates, identity, equality, 0).cacheSubscribeBuffered()
        val combinedState = Observable.h(
            p_2(wizardState, identity, equality, 0),
            templates,
            isConnected,
            flags,
            isBusy,
            MultiStateCombiners(16)
        )
        val state = p_2(combinedState, identity, equality, 0)
        val navigationActions =
            f0_2(events.F(GoalWizardNavAction::class.java), GoalWizardAdapter(0, ActionLambdas(25)), 3)
        // Confirmed actions also read isConnected, so connection status enters the actions as well
        // as state.
        val confirmedActions = a0_2(wizardActionsWithState, GoalWizardAdapter(1, ActionLambdas(26)), 0)
            .P(isConnected, ActionAdapter(20, PairingLambdas(3)))
        val confirmedResults = f0_2(confirmedActions, ActionAdapter(22, ActionLambdas(19)), 3)
        // stateSwitch captures wizardState, so the r_2 step over confirmed results holds a
        // reference to the wizard state.
        val stateSwitch = ActionAdapter(23, CapturingLambdas(wizardState, 1))
        // The action stream is step results, navigation actions and the r_2 output. Data events
        // and the binding chains feed only wizardState.
        val actions = Observable.C(stepResults, navigationActions, r_2(confirmedResults, stateSwitch, 1))
        return Pair(state, actions)
    }
}
