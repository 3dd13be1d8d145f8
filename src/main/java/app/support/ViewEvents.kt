package app.support

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jakewharton.rxbinding3.widget.textChanges as rxTextChanges
import io.reactivex.Observable

/*
 * Event streams, texts and colours of views, under the names the restored screens call them by.
 */

/** Emits Unit on every click of this view (one click listener per subscription). */
fun View.clickEvents(): Observable<Unit> = ViewUtils.clicks(this)

fun View.click(): Observable<Unit> = ViewUtils.clicks(this)

val View.rxClicks: Observable<Unit> get() = ViewUtils.clicks(this)

/** Emits Unit each time the user pulls this layout to refresh. */
fun SwipeRefreshLayout.onRefresh(): Observable<Unit> = refreshes()

fun SwipeRefreshLayout.refreshClicks(): Observable<Unit> = refreshes()

/** The text of this view now and after every change. */
fun TextView.changes(): Observable<CharSequence> = rxTextChanges()

fun TextView.textChanges(): Observable<CharSequence> = rxTextChanges()

/** The current text of this view. */
fun TextView.textString(): String = text.toString()

/** Sets [text] only when it differs, so an unchanged field keeps its cursor and emits no change. */
fun TextView.updateText(text: CharSequence) {
    if (this.text.toString() != text.toString()) this.text = text
}

/** The colour [colorRes] in this view's context. */
fun View.colorOf(@ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

fun View.getColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
