/*
 * Adapts one stored target to four single-method interfaces, and kind picks both the target type
 * expected and how the result is treated. The two-argument apply forwards to a MultiArgFunctions
 * and casts its result. accept hands its value to a DispatchingFunction. The one-argument apply
 * forwards to a mapper and then either casts the result or discards it and returns a fixed value.
 * i() works on the transport library's event store. The target is never checked against kind when
 * the adapter is built, so a mismatched pair fails only when called, with a ClassCastException.
 */
package app.torrerex

import app.output.MultiArgFunctions
import app.facebook.FacebookDialogClick
import app.navigation.AccountHolder
import app.profile.edit.BannerClosed
import app.profile.edit.BannerHidden
import app.profile.edit.BannerNone
import app.profile.edit.EventMapper
import app.profile.edit.SaveUserAccount
import app.profile.edit.State
import app.profile.edit.UserAccountData
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.db.unencrypted.DispatchingFunction
import torrerex.booking.PtCancelledEvent
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore

// Dispatches to one of several function bodies, selected by kind.
class FunctionAdapter(val kind: Int, val target: Any?) :
    ug.l_2<Any, Any?>, ug.e_2<Any?>, h9.b_2<Any?>, ug.b_2<Any, Any, Any?> {

    override fun apply(
        p0: Any,
        p1: Any
    ): Any {
        // The cast comes before kind is looked at, so every kind needs a MultiArgFunctions target.
        // Kind 0 expects an OverlappingInfo back, kind 14 a State, and any other kind an
        // UpdateAccount; any other result type throws.
        val v5 = target as MultiArgFunctions
        when (kind) {
            0 -> {
                return v5.invoke(p0, p1) as OverlappingInfo
            }
            14 -> {
                return v5.invoke(p0, p1) as State
            }
            else -> {
                return v5.invoke(p0, p1) as AppEvent.User.Account.UpdateAccount
            }
        }
    }

    override fun accept(t: Any?) {
        val p = target as DispatchingFunction
        // Whatever the kind, t is passed on unchanged and nothing is returned.
        when (kind) {
            9 -> {
                p.invoke(t)
            }
            else -> {
                p.invoke(t)
            }
        }
    }

    @Throws(Exception::class)
    override fun apply(
        p0: Any
    ): Any? {
        // The target's type depends on kind: TorreRexMapper for 1–4, 10–12 and 20,
        // DispatchingFunction for 22, and EventMapper for every other kind, including unlisted
        // ones.
        val v6 = target
        when (kind) {
            1 -> {
                val st = v6 as TorreRexMapper
                // The nullable cast lets a null result through, but a non-null result of another
                // type throws ClassCastException.
                return st.invoke(p0) as AccountHolder?
            }
            2 -> {
                val st0 = v6 as TorreRexMapper
                return st0.invoke(p0) as AccountHolder?
            }
            3 -> {
                val st1 = v6 as TorreRexMapper
                return st1.invoke(p0) as AccountHolder?
            }
            4 -> {
                val st2 = v6 as TorreRexMapper
                return st2.invoke(p0) as PtCancelledEvent?
            }
            10 -> {
                val st4 = v6 as TorreRexMapper
                return st4.invoke(p0) as AppEvent.User.FacebookDisabledDialogClicked?
            }
            11 -> {
                val st5 = v6 as TorreRexMapper
                // The mapper runs only for its effect; its result is dropped and the caller always
                // receives the FacebookDialogClick object.
                st5.invoke(p0)
                return FacebookDialogClick
            }
            12 -> {
                val st6 = v6 as TorreRexMapper
                return st6.invoke(p0) as AccountHolder?
            }
            13 -> {
                val st7 = v6 as EventMapper
                return st7.invoke(p0) as State?
            }
            15 -> {
                val st11 = v6 as EventMapper
                st11.invoke(p0)
                // Kinds 15 and 16 run the same kind of mapper and differ only in the constant they
                // return: true here, false below.
                return true
            }
            16 -> {
                val st12 = v6 as EventMapper
                st12.invoke(p0)
                return false
            }
            18 -> {
                val st14 = v6 as EventMapper
                return st14.invoke(p0) as AppEvent.User.ChooseScreen?
            }
            19 -> {
                val st15 = v6 as EventMapper
                return st15.invoke(p0) as AppEvent.System.PhotoPicked?
            }
            20 -> {
                val st16 = v6 as TorreRexMapper
                return st16.invoke(p0) as UserAccountData?
            }
            21 -> {
                val st17 = v6 as EventMapper
                st17.invoke(p0)
                // Kinds 21, 23 and 24 ignore the mapper's result and return BannerClosed,
                // BannerNone and BannerHidden respectively.
                return BannerClosed
            }
            22 -> {
                val st18 = v6 as DispatchingFunction
                return st18.invoke(p0) as SaveUserAccount?
            }
            23 -> {
                val st19 = v6 as EventMapper
                st19.invoke(p0)
                return BannerNone
            }
            24 -> {
                val st20 = v6 as EventMapper
                st20.invoke(p0)
                return BannerHidden
            }
            26 -> {
                val st22 = v6 as EventMapper
                return st22.invoke(p0) as AppEvent.User.ChooseScreen?
            }
            27 -> {
                val st23 = v6 as EventMapper
                return st23.invoke(p0) as AppEvent.User.SendEmail?
            }
            28 -> {
                val st24 = v6 as EventMapper
                return st24.invoke(p0) as AppEvent.User.DialPhone?
            }
            else -> {
                // The kinds that reach this branch include 0, 5–9, 14, 17 and 25. For example,
                // kind 5 needs an EventMapper target whose result is an OpenMap or null.
                val st3 = v6 as EventMapper
                return st3.invoke(p0) as AppEvent.User.OpenMap?
            }
        }
    }

    @Throws(Exception::class)
    override fun i(): Any? {
        val v2 = this.target
        // Kinds 5 and 6 need the target to be the SQLiteEventStore itself. Kind 7 also accepts an
        // object that holds one in a field.
        when (this.kind) {
            // Loads the dropped-event counters into a metrics object.
            5 -> {
                return (v2 as SQLiteEventStore).loadClientMetrics()
            }
            // Records events older than the clean-up age as dropped, then deletes them; returns the
            // number of deleted rows.
            6 -> {
                // The deleted-row count comes back boxed as the Any? result.
                return (v2 as SQLiteEventStore).cleanUp()
            }
            // Clears the dropped-event counters and stores the upload time.
            7 -> {
                (v2 as? SQLiteEventStore ?: fieldOfType(v2!!, SQLiteEventStore::class.java)).resetClientMetrics()
                return null
            }
            else -> {
                // The work initializer: every active transport context is scheduled once more
                // (attempt 1).
                val store = fieldOfType(v2!!, EventStore::class.java)
                val scheduler = fieldOfType(v2, WorkScheduler::class.java)
                // If there are no active contexts, nothing is scheduled and null is still
                // returned.
                store.loadActiveContexts().forEach { scheduler.schedule(it, 1, false) }
                return null
            }
        }
    }

    /** The target's private field of type [type] (the library keeps its parts in private fields). */
    private fun <T> fieldOfType(owner: Any, type: Class<T>): T = type.cast(
        owner.javaClass.declaredFields.first { type.isAssignableFrom(it.type) }
            .apply { isAccessible = true }.get(owner)
    )
}
