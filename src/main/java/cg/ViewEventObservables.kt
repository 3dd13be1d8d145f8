package cg

import android.widget.TextView
import com.jakewharton.rxbinding3.widget.editorActions
import io.reactivex.Observable

/**
 * The view-event form of the short name: kind 0 is the editor actions of [view] (the ime action
 * ids) that [handled] accepts (returns true for).
 */
fun c_2(kind: Int, view: TextView, handled: (Int) -> Any?): Observable<Int> = when (kind) {
    0 -> view.editorActions { handled(it) == true }
    else -> throw IllegalArgumentException("No view-event observable of kind $kind")
}
