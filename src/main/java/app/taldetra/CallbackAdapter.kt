/*
 * Adapts one wrapped callable to several single-method interfaces, using the kind number to decide
 * how to cast the wrapped value and its result. Each override reads kind, casts wrapped to the
 * callable type it expects, calls it, and then casts or replaces the result. Kind and wrapped must
 * therefore be paired correctly at construction, or the first call throws ClassCastException. l is
 * the exception: it stores the completer it receives into a field of the wrapped object instead of
 * calling it.
 */
package app.taldetra

import app.output.Combiner3
import app.output.AppEventHandler

import app.dispatch3.GoalAction
import app.dispatch3.GoalActionMapper
import app.dispatch3.GoalDetailsHandler
import app.dispatch3.GoalWizardState

import app.goals.GoalInputCombiner

import app.modules.ModuleItemSelected

import app.notifications.ChipAll
import app.notifications.ChipNone
import app.notifications.ChipSelected

import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.CreateGoalParam
import com.talsatro.nortevan.db.unencrypted.DispatchingFunction

import app.dispatch3.GoalWizardFlags
import i0.h0
import i0.p

class CallbackAdapter(private val kind: Int, private val wrapped: Any?) :
    ug.l_2<Any, Any>, x0.j_2<Any?>, ug.e_2<Any>, ug.b_2<Any, Any, Any>, ug.f_2<Any, Any, Any, Any>, ug.m_2<Any> {
    /**
     * Kind 20 expects the combiner to return a CreateGoalParam, and every other kind expects a
     * GoalWizardState.
     */
    override fun apply(p1: Any, p2: Any): Any = when (kind) {
        20 -> (wrapped as GoalInputCombiner)(p1, p2) as CreateGoalParam
        else -> (wrapped as GoalInputCombiner)(p1, p2) as GoalWizardState
    }

    /**
     * Kinds 5, 6, 18, 20, 21, 23, 24 and 26 have no branch here and fall to the else cast, which
     * needs a GoalWizardFlags result. Example: with kind 2 wrapping EventMapper(8), the input "ab"
     * returns ChangeQuery("ab").
     */
    override fun apply(arg0: Any): Any = when (kind) {
        0 -> (wrapped as EventMapper)(arg0) as SwitchToggled
        // Kinds 1, 3, 15 and 16 still invoke the mapper but return a fixed object, so the mapper's
        // own result is discarded.
        1 -> (wrapped as EventMapper)(arg0).let { ScreenNavigation }
        2 -> (wrapped as EventMapper)(arg0) as ChangeQuery
        3 -> (wrapped as EventMapper)(arg0).let { DisabledRouteState }
        4 -> (wrapped as ActionWrapper)(arg0) as SwitchOn
        7 -> (wrapped as EventMapper)(arg0) as Boolean
        8 -> (wrapped as EventMapper)(arg0) as Boolean
        9 -> (wrapped as EventMapper)(arg0) as AppEvent.User.ChooseModule
        10 -> (wrapped as DispatchingFunction)(arg0) as ModuleItemSelected
        11 -> (wrapped as EventMapper)(arg0) as Boolean
        12 -> (wrapped as EventMapper)(arg0) as AppEvent.User.Refresh
        13 -> (wrapped as EventMapper)(arg0) as AppEvent.User.Notifications.ChooseNotificationDetails
        14 -> (wrapped as EventMapper)(arg0) as AppEvent.User.Notifications.MarkAllNotificationsAsRead
        15 -> (wrapped as EventMapper)(arg0).let { ChipAll }
        16 -> (wrapped as EventMapper)(arg0).let { ChipNone }
        17 -> (wrapped as DispatchingFunction)(arg0) as ChipSelected
        19 -> (wrapped as GoalActionMapper)(arg0) as GoalAction
        22 -> (wrapped as EventMapper)(arg0) as AppEvent.User.Goal.Create
        25 -> (wrapped as EventMapper)(arg0) as GoalWizardState
        27 -> (wrapped as EventMapper)(arg0) as AppEvent.User.ChooseScreen
        else -> (wrapped as EventMapper)(arg0) as GoalWizardFlags
    }

    /**
     * Saves the completer into the wrapped object and returns a label string. Kind 5 writes field
     * p of an i0.n_2, and any other kind writes h0 of an i0.p_2.
     */
    override fun l(completer: x0.i<Any?>?): Any? = when (kind) {
        5 -> {
            val future = wrapped as i0.n_2
            future.p = completer
            "SettableFuture hashCode: ${future.hashCode()}"
        }
        else -> {
            (wrapped as i0.p_2).h0 = completer
            "SurfaceOutputImpl close future complete"
        }
    }

    /**
     * Both branches need the mapper to return a Boolean, and any other result throws
     * ClassCastException.
     */
    override fun test(p1: Any): Boolean = when (kind) {
        24 -> (wrapped as EventMapper)(p1) as Boolean
        else -> (wrapped as EventMapper)(p1) as Boolean
    }

    /**
     * The handler's return value is dropped. Kind 18 needs a GoalDetailsHandler, and every other
     * kind needs an AppEventHandler.
     */
    override fun accept(it: Any) {
        when (kind) {
            18 -> (wrapped as GoalDetailsHandler)(it)
            else -> (wrapped as AppEventHandler)(it)
        }
    }

    /**
     * This method ignores kind: wrapped must always be a Combiner3 whose result is a
     * GoalWizardState.
     */
    override fun apply(t: Any, u: Any, v: Any): Any = (wrapped as Combiner3)(t, u, v) as GoalWizardState
}
