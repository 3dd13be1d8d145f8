/*
 * Wraps one function object and, by its integer id, casts it to the function type and result type
 * that the callback interface in use expects: predicate, mapping, consumer, emitter subscription
 * or task completion. Each caller must pair an id with the matching function type, because a
 * mismatch fails with ClassCastException on the first call. createBookingState builds instances
 * with ids 0, 1, 2, 7, 8 and 9.
 */
package app.booking.state

import android.app.Application
import android.content.Intent
import android.os.Handler
import androidx.lifecycle.s_2
import torrerex.booking.BookingFlowFunctions
import app.lifecycle.LifecycleEventEmitter
import app.navigation.AccountHolder
import eh.Z
import gc.X
import gc.Y
import app.navigation.ActivityLifecycleCallbacks
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.DisposableBinding
import app.navigation.NavigationHandler
import app.navigation.PermissionChange
import app.output.IntegrationAction
import app.output.PaymentLinkMapper
import app.profile.edit.ActionHandler
import app.tracking.FunctionDispatcher
import com.talsatro.nortevan.NorteVanApplication
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.db.dao.DispatchingLambda
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import la.ba_2
import login.CredentialsWithError
import app.nopassword.FunctionAdapter
import login.LoginDone
import login.PasswordProvided
import perfectscore.PerfectScoreEventMapper
import perfectscore.PointsViewEvent

/**
 * Adapts the wrapped [function] to the Rx and task callback interfaces; [id] selects the variant.
 */
class BookingDispatcher(
        val id: Int,
        val function: Any
) : ug.m_2<Any>,
        ug.l_2<Any, Any>,
        ug.e_2<Any?>,
        pg.h<Any>,
        ya.c_2<gc.a_2>,
        ug.b_2<Any, Any, Any> {

    /**
     * Ids 0, 3, 5 and 10 run a PerfectScoreEventMapper, and every other id runs a FunctionAdapter.
     * The returned value must be a Boolean or the cast throws.
     */
    override fun test(t: Any): Boolean {
        return when(id) {
            0 -> (function as PerfectScoreEventMapper).invoke(t)
            3 -> (function as PerfectScoreEventMapper).invoke(t)
            5 -> (function as PerfectScoreEventMapper).invoke(t)
            10 -> (function as PerfectScoreEventMapper).invoke(t)
            else -> (function as FunctionAdapter).invoke(t)
        } as Boolean
    }

    /**
     * Each id fixes both the function type and the result type; for example, id 2 casts the
     * mapper's output to CancelConfirmation. Id 16 and any id not listed fall to the
     * FunctionAdapter branch and must yield a PermissionChange.
     */
    override fun apply(t: Any): Any {
        return when(id) {
            1 -> (function as PerfectScoreEventMapper).invoke(t) as qh.h<*, *>
            2 -> (function as PerfectScoreEventMapper).invoke(t) as CancelConfirmation
            4 -> (function as PaymentLinkMapper).invoke(t) as qh.m_2<*, *, *>
            6 -> (function as DispatchingLambda).invoke(t) as AppEvent.User.Classes.Book
            // Runs the mapper only for its effect and always returns Empty, whatever the mapper
            // produced.
            7 -> {
                (function as PerfectScoreEventMapper).invoke(t)
                Empty
            }
            8 -> (function as BookingFlowFunctions).invoke(t) as pg.e_2<*>
            9 -> (function as BookingFlowFunctions).invoke(t) as pg.e_2<*>
            11 -> (function as PerfectScoreEventMapper).invoke(t) as AppEvent.User.Auth.Login
            12 -> (function as PerfectScoreEventMapper).invoke(t) as AppEvent.User.ChooseScreen
            13 -> (function as PerfectScoreEventMapper).invoke(t) as AppEvent.User.ChooseScreen
            14 -> (function as PerfectScoreEventMapper).invoke(t) as AccountHolder
            15 -> (function as PerfectScoreEventMapper).invoke(t) as AccountHolder
            // Ids 17, 19 and 20 likewise drop the adapter's return value and answer Unit,
            // LoginDone and PointsViewEvent respectively.
            17 -> {
                (function as FunctionAdapter).invoke(t)
                Unit
            }
            18 -> (function as FunctionDispatcher).invoke(t) as PasswordProvided
            19 -> {
                (function as FunctionAdapter).invoke(t)
                LoginDone
            }
            20 -> {
                (function as FunctionAdapter).invoke(t)
                PointsViewEvent
            }
            else -> (function as FunctionAdapter).invoke(t) as PermissionChange
        }
    }

    /**
     * Id 26 forwards the possibly null value to an IntegrationAction. Every other id, including 27
     * and 28, forwards it to a NavigationHandler.
     */
    override fun accept(t: Any?) {
        when(id) {
            26 -> (function as IntegrationAction).invoke(t)
            27 -> (function as NavigationHandler).invoke(t)
            28 -> (function as NavigationHandler).invoke(t)
            else -> (function as NavigationHandler).invoke(t)
        }
    }

    /**
     * Id 21 casts the function to an s_2 owner and adds a LifecycleEventEmitter to its lifecycle.
     * Any other id casts it to NorteVanApplication and registers ActivityLifecycleCallbacks.
     * Either way, a DisposableBinding holding the target and the very instance just registered is
     * wrapped by sg.c_2 and passed to vg.b_2.e with the emitter.
     */
    override fun subscribe(emitter: dh.i<Any>) {
        when(id) {
            21 -> {
                val owner = function as s_2
                val observer = LifecycleEventEmitter(1, emitter)
                owner.lifecycle.addObserver(observer)
                val binding = DisposableBinding(0, owner, observer)
                vg.b_2.e(emitter, sg.c_2(1, binding))
            }
            else -> {
                val application: Application = function as NorteVanApplication
                val callbacks = ActivityLifecycleCallbacks(emitter)
                application.registerActivityLifecycleCallbacks(callbacks)
                val binding = DisposableBinding(1, application, callbacks)
                vg.b_2.e(emitter, sg.c_2(1, binding))
            }
        }
    }

    /**
     * Does nothing unless the task succeeded and a current activity exists. If result.Y is set, it
     * calls ba_2.e(null) and returns without starting anything. Otherwise it starts
     * PlayCoreDialogWrapperActivity with result.X, the decor view's system UI visibility, and a
     * receiver built from the handler in reviewManager.Z and a new completion source.
     */
    override fun onComplete(task: ya.p_2<gc.a_2>) {
        val reviewManager = function as eh.c_2
        if (task.isSuccessful) {
            val activity = CurrentActivityHolder.activity
            if (activity != null) {
                val result = task.result as gc.b_2
                if (result.Y) {
                    ba_2.e(null)
                    return
                }
                val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                intent.putExtra("confirmation_intent", result.X)
                intent.putExtra("window_flags", activity.window
                        .decorView
                        .windowSystemUiVisibility)
                val completionSource = ya.h<Any?>()
                val handler = reviewManager.Z as Handler
                intent.putExtra("result_receiver", gc.c_2(handler, completionSource))
                activity.startActivity(intent)
            }
        }
    }

    /**
     * The two-argument form ignores id, always runs an ActionHandler and casts its output to
     * CredentialsWithError.
     */
    override fun apply(t1: Any, t2: Any): Any {
        return (function as ActionHandler).invoke(t1, t2) as CredentialsWithError
    }
}
