package app.support

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import io.reactivex.Observable

/** Makes this view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Hides this view (GONE, so it frees its space), then runs [afterHidden] (e.g. freeing its
 * image). [defaultsMask] is a default-argument mask and changes nothing.
 */
fun View.gone(afterHidden: () -> Unit = {}, @Suppress("UNUSED_PARAMETER") defaultsMask: Int = 0) {
    visibility = View.GONE
    afterHidden()
}

/** The clicks of this view, as a stream of Unit. */
fun View.observable(): Observable<Unit> = ViewUtils.clicks(this)

/** Inflates [layoutRes] into this view group; see [inflate]. */
fun ViewGroup.inflateInto(@LayoutRes layoutRes: Int, attachToThis: Boolean = false): View =
    inflate(layoutRes, attachToThis)
