/*
 * Lets one class serve as several single-method callbacks: apply, a Continuation's then,
 * onComplete and test. The kind and delegate are fixed at construction and never checked against
 * each other, so a mismatched pair fails with a cast error only when a method runs. apply casts
 * delegate to a one-argument function and returns its result. The exceptions are kinds 0, 8, 19,
 * 23, 25 and 27, which discard the result and return a fixed marker object.
 */
package dialog

import android.content.Intent
import app.classes.filter.FilterApplied
import app.classes.filter.FilterCleared
import app.classes.filter.FilterFlag
import app.classes.filter.FilterResult
import app.classes.filter.FilterValue
import app.events.ActionDone
import app.events.ActionHandled
import app.items.ItemState
import app.result.Result
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.DbFavouritesSettings
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture
import pe.a0_2
import pe.c0_2
import ug.l_2
import ug.m_2
import ya.p_2

// Adapts a delegate to the interfaces below; [kind] selects what the delegate is and how it is called.
class FunctionWrapper : l_2<Any, Any?>, com.google.android.gms.tasks.Continuation<Any?, Any?>, ya.c_2<Any?>, m_2<Any> {
    val kind: Int
    val delegate: Any

    constructor(kind: Int, delegate: Any) {
        this.kind = kind
        this.delegate = delegate
    }

    override fun apply(value: Any): Any? = when (kind) {
        0 -> { (delegate as (Any?) -> Any?).invoke(value); DialogConfirmed }
        // The function-type cast only checks for a Function1, so a wrong return type is caught by
        // the trailing cast; for example, a kind 5 delegate returning a String throws there.
        5 -> (delegate as (Any?) -> Result<*, *>?).invoke(value) as Result<*, *>?
        6 -> (delegate as (Any?) -> ItemState?).invoke(value) as ItemState?
        7 -> (delegate as (Any?) -> List<*>?).invoke(value) as List<*>?
        8 -> { (delegate as (Any?) -> Any?).invoke(value); ActionDone }
        9 -> (delegate as (Any?) -> Long?).invoke(value) as Long?
        10 -> (delegate as (Any?) -> List<*>?).invoke(value) as List<*>?
        11 -> (delegate as (Any?) -> DbFavouritesSettings?).invoke(value) as DbFavouritesSettings?
        12 -> (delegate as (Any?) -> DbFavouritesSettings?).invoke(value) as DbFavouritesSettings?
        13 -> (delegate as (Any?) -> DbFavouritesSettings?).invoke(value) as DbFavouritesSettings?
        14 -> (delegate as (Any?) -> AppEvent.User.Classes.SetFavouritesFilter?).invoke(value) as AppEvent.User.Classes.SetFavouritesFilter?
        15 -> (delegate as (Any?) -> AppEvent.User.SelectClubIdList?).invoke(value) as AppEvent.User.SelectClubIdList?
        16 -> (delegate as (Any?) -> AppEvent.User.ChooseScreen?).invoke(value) as AppEvent.User.ChooseScreen?
        17 -> (delegate as (Any?) -> List<*>?).invoke(value) as List<*>?
        18 -> (delegate as (Any?) -> Boolean?).invoke(value) as Boolean?
        19 -> { (delegate as (Any?) -> Any?).invoke(value); ActionHandled }
        20 -> (delegate as (Any?) -> Boolean?).invoke(value) as Boolean?
        21 -> (delegate as (Any?) -> Boolean?).invoke(value) as Boolean?
        23 -> { (delegate as (Any?) -> Any?).invoke(value); ActionHandled }
        25 -> { (delegate as (Any?) -> Any?).invoke(value); FilterApplied }
        26 -> (delegate as (Any?) -> FilterValue?).invoke(value) as FilterValue?
        27 -> { (delegate as (Any?) -> Any?).invoke(value); FilterCleared }
        // Kinds with no branch, such as 1 to 4, 22 and 24, reach the else case, whose delegate
        // must return a FilterResult.
        28 -> (delegate as (Any?) -> FilterFlag?).invoke(value) as FilterFlag?
        else -> (delegate as (Any?) -> FilterResult?).invoke(value) as FilterResult?
    }

    /**
     * Whatever the kind, each call counts the CountDownLatch delegate down by one and returns null
     * as the continuation's result.
     */
    override fun then(task: p_2<Any?>): Any? {
        (delegate as CountDownLatch).countDown()
        return null
    }

    /**
     * Kind 2 expects an Intent, and every kind other than 2 and 3 expects a ScheduledFuture, which
     * is cancelled without interrupting a run in progress.
     */
    override fun onComplete(task: p_2<Any?>) {
        when (kind) {
            2 -> a0_2.b(delegate as Intent)
            3 -> c0_2.finish(delegate)
            else -> (delegate as ScheduledFuture<*>).cancel(false)
        }
    }

    /**
     * Whatever the kind, delegate must return a non-null Boolean or the cast throws.
     */
    override fun test(value: Any): Boolean = when (kind) {
        22 -> (delegate as (Any?) -> Boolean).invoke(value) as Boolean
        else -> (delegate as (Any?) -> Boolean).invoke(value) as Boolean
    }
}
