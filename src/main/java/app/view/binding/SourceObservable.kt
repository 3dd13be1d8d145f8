/*
 * Feeds an observer from one of many sources chosen by kind: widgets whose listeners forward
 * events, other sources that are subscribed directly, arrays and iterables that are replayed item
 * by item, a call that is run once, and a dialog's dismissal. Each branch casts source to the type
 * its kind expects, so a mismatched pair fails with ClassCastException when subscribed. Many
 * branches give the observer a disposable before emitting. The array, iterable and call branches
 * check that disposable's flags between steps, so emission stops once a flag is set.
 */
package app.view.binding

import android.os.Looper
import android.view.View
import android.widget.SearchView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import bg.d_2

import bh.f_2

import com.google.android.material.tabs.TabLayout

import dh.i
import dh.k0_2
import dh.l0_2
import dh.m0_2

import jm.a0_2

import app.support.ye_2

import la.j8_2

import app.navigation.f9_2
import app.navigation.s0
import app.navigation.t9_2

import pg.e_2
import pg.g_2
import pg.h
import pg.j_2
import pg.p_2
import pg.s_2

import vg.c_2

class SourceObservable(
    val kind: Int,
    val source: Any
) : g_2<Any>() {

    /**
     * A plain View gets kind 1, so it is used as a click source.
     */
    constructor(view: View) : this(1, view)

    // Subscribes the observer to the kind of source held in source.
    override fun subscribeActual(observer: j_2<in Any>) {
        when (kind) {
            0 -> {
                val layout = source as SwipeRefreshLayout
                // The listener is set up only when n7.a_2.a accepts the observer; otherwise this
                // branch does nothing more.
                if (n7.a_2.a(observer)) {
                    val disposable = ListenerDisposable(layout, observer)
                    // The disposable is handed over before the listener is registered, so no
                    // refresh can arrive before the observer holds it.
                    observer.b(disposable)
                    layout.setOnRefreshListener(disposable)
                }
            }
            1 -> {
                val view = source as View
                if (n7.a_2.a(observer)) {
                    val listener = bg.a_2(view, observer)
                    observer.b(listener)
                    // setOnClickListener replaces any click listener the view already had.
                    view.setOnClickListener(listener)
                }
            }
            2 -> {
                val view = source as SearchView
                if (n7.a_2.a(observer)) {
                    val listener = d_2(view, observer)
                    observer.b(listener)
                    // Layout-change listeners are added, not replaced, so each subscription
                    // registers its own.
                    view.addOnLayoutChangeListener(listener)
                }
            }
            // Kind 3 wraps the observer in f_2 with 0; kind 9 uses the same wrapper with 1 and
            // subscribes through the p_2 view of the source.
            3 -> (source as e_2<Any>).subscribe(f_2(observer, 0))
            4 -> {
                // The emitter is handed over first, so a subscribe that throws can still report
                // through it.
                val emitter = createEmitter(observer)
                observer.b(emitter)
                try {
                    (source as h<Any>).subscribe(emitter)
                } catch (e: Throwable) {
                    j8_2.a(e)
                    // When emitter.e returns false for the error, the error goes to ye_2.b instead
                    // of being dropped.
                    if (!emitter.e(e)) {
                        ye_2.b(e)
                    }
                }
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val items = source as Array<Any?>
                val disposable = k0_2(observer, items)
                observer.b(disposable)
                // Nothing is emitted if a0 is already set; the loop stops once b0 turns true, and
                // onComplete follows only if it never did.
                if (!disposable.a0) {
                    val length = items.size
                    var index = 0
                    while (index < length && !disposable.b0) {
                        val item = items[index]
                        // For items [a, null, b] the observer gets onNext(a), then onError naming
                        // index 1, and b is never sent.
                        if (item == null) {
                            disposable.X.onError(NullPointerException("The element at index $index is null"))
                            return
                        }
                        disposable.X.onNext(item)
                        index++
                    }
                    if (!disposable.b0) {
                        disposable.X.onComplete()
                    }
                }
            }
            6 -> {
                val iterator: Iterator<*>
                val hasNext: Boolean
                try {
                    // Creating the iterator and the first hasNext are guarded together; a throw
                    // here is passed to c_2.c with the observer, and nothing else runs.
                    iterator = (source as Iterable<*>).iterator()
                    hasNext = iterator.hasNext()
                } catch (e: Throwable) {
                    j8_2.a(e)
                    c_2.c(e, observer)
                    return
                }
                // An empty iterable ends through c_2.b without creating an l0_2 disposable.
                if (!hasNext) {
                    c_2.b(observer)
                } else {
                    val disposable = l0_2(observer, iterator)
                    observer.b(disposable)
                    if (!disposable.a0) {
                        do {
                            if (disposable.Z) {
                                return
                            }
                            // next() and the wg.c_2.a call on its result share one guard; a throw
                            // from either sends onError and ends the loop.
                            val item = try {
                                val next = disposable.Y.next()
                                wg.c_2.a(next, "The iterator returned a null value")
                                next
                            } catch (e: Throwable) {
                                j8_2.a(e)
                                disposable.X.onError(e)
                                return
                            }
                            disposable.X.onNext(item)
                            // When Z turns true during onNext, the loop returns without asking the
                            // iterator for more and without completing.
                            if (disposable.Z) {
                                return
                            }
                            // hasNext is guarded separately, so a failure in it after an item was
                            // delivered still ends in onError rather than escaping.
                            val hasMore = try {
                                disposable.Y.hasNext()
                            } catch (e: Throwable) {
                                j8_2.a(e)
                                disposable.X.onError(e)
                                return
                            }
                        } while (hasMore)
                        if (!disposable.Z) {
                            disposable.X.onComplete()
                        }
                    }
                }
            }
            7 -> {
                val tabs = source as f9_2
                // The listener is added only if no equal one is already present; the observer's
                // disposable, handed over once it is added, takes it off again.
                val selectionObserver = m0_2(0, observer)
                val layout = tabs.Y as TabLayout
                val listener = t9_2(0, selectionObserver)
                val listeners = layout.K0
                if (!listeners.contains(listener)) {
                    listeners.add(listener)
                }
                observer.b(object : io.reactivex.android.MainThreadDisposable() {
                    override fun onDispose() = layout.removeOnTabSelectedListener(listener)
                })
            }
            // Kinds 8 and 12 pass the observer straight through, so the source alone decides its
            // disposable and events.
            8 -> (source as pg.i<Any>).subscribe(observer)
            9 -> {
                val single = source as s_2<Any>
                val listener = f_2(observer, 1)
                (single as p_2<Any>).subscribe(listener)
            }
            10 -> {
                // Each subscription runs its own clone, so the stored call is never executed and
                // the source can be subscribed again.
                val call = (source as a0_2).clone()
                val disposable = km.b_2(call)
                observer.b(disposable)
                if (!disposable.Y) {
                    // The flag is set just before onComplete, so a throw from onComplete goes to
                    // ye_2.b instead of producing a second terminal onError.
                    var terminated = false
                    try {
                        val response = (call as a0_2).b()
                        if (!disposable.Y) {
                            observer.onNext(response)
                        }
                        if (!disposable.Y) {
                            terminated = true
                            observer.onComplete()
                        }
                    } catch (e: Throwable) {
                        j8_2.a(e)
                        if (terminated) {
                            ye_2.b(e)
                        } else if (!disposable.Y) {
                            // If onError itself throws, both throwables go to tg.b_2, and its
                            // result is passed to ye_2.b.
                            try {
                                observer.onError(e)
                            } catch (inner: Throwable) {
                                j8_2.a(inner)
                                ye_2.b(tg.b_2(e, inner))
                            }
                        }
                    }
                }
            }
            11 -> {
                val dialog = source as eb.h
                // Off the main looper the observer gets a disposable built from wg.c_2.b, then an
                // IllegalStateException naming the current thread, and no dismiss listener is set.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    val emptyAction = wg.c_2.b
                    observer.b(sg.c_2(0, emptyAction))
                    observer.onError(IllegalStateException("Expected to be called on the main thread but was "
                            + Thread.currentThread().name))
                } else {
                    val listener = s0(dialog, observer)
                    observer.b(listener)
                    dialog.setOnDismissListener(listener)
                }
            }
            12 -> (source as io.reactivex.Observable<*>).subscribe(observer)
            else -> {
                // Any kind not listed above, such as 13 or -1, lands here and treats source as a
                // RecyclerView.
                val view = source as RecyclerView
                if (n7.a_2.a(observer)) {
                    val disposable = ListenerDisposable(view, observer)
                    observer.b(disposable)
                    // view.h receives the scroll listener that ListenerDisposable built, and
                    // onDispose later removes that same listener with removeOnScrollListener.
                    view.h(disposable.target as zf.a_2)
                }
            }
        }
    }
}
