package extensions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.support.ViewUtils
import app.support.dpToPx
import io.reactivex.Observable

/* View helpers as extensions, each doing what the matching ViewUtils member does. */

/** The clicks of this view. */
fun View.click(): Observable<Unit> = ViewUtils.clicks(this)

/** Inflates [layoutRes] with this group as its parent, attached to it when [attachToThis]. */
fun ViewGroup.inflateInto(@LayoutRes layoutRes: Int, attachToThis: Boolean = false): View =
    ViewUtils.inflateInto(this, layoutRes, attachToThis)

/** Shows [text] in this view. */
fun TextView.bindText(text: CharSequence?) {
    ViewUtils.bindText(this, text)
}

/** The color [colorRes] in this view's context. */
fun View.getColorCompat(@ColorRes colorRes: Int): Int = ViewUtils.getColorCompat(this, colorRes)

/** The color [colorRes] in this view's context. */
fun View.colorOf(@ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

/** Sets the toolbar's title to the string [titleRes]. */
fun Toolbar.setTitleText(@StringRes titleRes: Int) {
    ViewUtils.setTitle(this, titleRes)
}

/** An image size of [dp] density-independent pixels, in pixels. */
fun Context.imageSize(dp: Int): Int = dpToPx(dp)
