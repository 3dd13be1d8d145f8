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
import java.util.ArrayList
import java.util.HashMap

// Dispatches to one of several function bodies, selected by kind.
class FunctionAdapter(val kind: Int, val target: Any?) :
    ug.l_2<Any, Any?>, ug.e_2<Any?>, h9.b_2<Any?>, ug.b_2<Any, Any, Any?> {

    /**
     * For every kind the target must be MultiArgFunctions. The cast is to a nullable type, so a
     * null result passes but a result of the wrong type throws.
     */
    override fun apply(
        p0: Any,
        p1: Any
    ): Any? {
        val v5 = target as MultiArgFunctions
        when (kind) {
            0 -> {
                return v5.invoke(p0, p1) as OverlappingInfo?
            }
            14 -> {
                return v5.invoke(p0, p1) as State?
            }
            else -> {
                return v5.invoke(p0, p1) as AppEvent.User.Account.UpdateAccount?
            }
        }
    }

    /**
     * Every kind makes the same call, passing t unchanged.
     */
    override fun accept(t: Any?) {
        val p = target as DispatchingFunction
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
                // The mapper still runs, but its result is discarded and FacebookDialogClick is
                // always returned.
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
                // The mapper runs for its effect only. This kind always returns true, and kind 16
                // always returns false.
                st11.invoke(p0)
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
                // Kinds 21, 23 and 24 discard the mapper result and return a fixed banner state.
                st17.invoke(p0)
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
                val st3 = v6 as EventMapper
                return st3.invoke(p0) as AppEvent.User.OpenMap?
            }
        }
    }

    @Throws(Exception::class)
    override fun i(): Any? {
        val v2 = this.target
        when (this.kind) {
            // Loads the dropped-event counters into a metrics object.
            5 -> {
                val cr = (v2 as g9.c_2) as g9.i
                val ser = c9.a_2.e
                val observer = pe.r_2(3)
                observer.Z = null
                observer.a0_3 = ArrayList()
                observer.b0 = null
                observer.Y = ""
                val parts = HashMap<Any?, Any?>()
                val rdb = cr.g()
                // endTransaction sits in finally, so it runs even if the query or mapping throws.
                // Without setTransactionSuccessful the transaction is rolled back.
                rdb.beginTransaction()
                var result: c9.a_2? = null
                try {
                    val cursor = rdb.rawQuery(
                        "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                        emptyArray<String>()
                    )
                    result = g9.i.J(
                        cursor,
                        a0.a1_2(cr, parts, observer, 4)
                    ) as c9.a_2
                    rdb.setTransactionSuccessful()
                } finally {
                    rdb.endTransaction()
                }
                return result
            }
            // Records events older than the clean-up age as dropped, then deletes them.
            6 -> {
                val destination = (v2 as g9.d_2) as g9.i
                // The cutoff is Y.h() minus a0.d. For example, with h() = 100000 and d = 40000,
                // rows with timestamp_ms below 60000 are counted and deleted.
                val timeToWaitMs = destination.Y.h() - destination.a0.d
                var out = 0
                val dest = destination.g()
                dest.beginTransaction()
                try {
                    // The count and the delete share one cutoff argument and one transaction, so
                    // the recorded drops match the rows removed.
                    val timeDiff = arrayOf(timeToWaitMs.toString())
                    run {
                        val tempSet = dest.rawQuery(
                            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            timeDiff
                        )
                        try {
                            while (tempSet.moveToNext()) {
                                val tableMessage = tempSet.getInt(0)
                                val table = tempSet.getString(1)
                                // Records one entry per transport_name, using its row count and
                                // MESSAGE_TOO_OLD as the reason.
                                destination.w(tableMessage, c9.c_2.MESSAGE_TOO_OLD, table)
                            }
                        } finally {
                            // Closed in finally, so the cursor is released even if recording a
                            // drop throws.
                            tempSet.close()
                        }
                    }
                    out = dest.delete(
                        "events",
                        "timestamp_ms < ?",
                        timeDiff
                    )
                    dest.setTransactionSuccessful()
                } finally {
                    dest.endTransaction()
                }
                // Returns the number of deleted rows, which is 0 when no event is older than the
                // cutoff.
                return out
            }
            // Clears the dropped-event counters and stores the upload time.
            7 -> {
                val db = (v2 as e6.g_2).i as g9.c_2
                val allQueueData = (db as g9.i).g()
                allQueueData.beginTransaction()
                try {
                    // The delete and the upload-time update are committed together. If either
                    // throws, neither is kept.
                    allQueueData.compileStatement("DELETE FROM log_event_dropped").execute()
                    allQueueData.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + (db as g9.i).Y.h())
                        .execute()
                    allQueueData.setTransactionSuccessful()
                } finally {
                    allQueueData.endTransaction()
                }
                return null
            }
            else -> {
                // Any other kind expects a pe.r_2 target. Each element from n is passed to w in
                // iteration order.
                val s = (v2 as pe.r_2)
                val currentBindings = ((s.Z as g9.d_2) as g9.i).n(cd.i(26)) as Iterable<z8.i>
                val iterator = currentBindings.iterator()
                while (iterator.hasNext()) {
                    val nextTicket = iterator.next()
                    (s.a0_3 as e6.d0_2).w(nextTicket, 1, false)
                }
                return null
            }
        }
    }
}
