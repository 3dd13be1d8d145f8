package views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.support.inflate
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding3.view.clicks as viewClicks
import io.reactivex.Observable
import app.support.dpToPx as contextDpToPx
import app.support.loadImage as loadImageInto
import app.support.refreshes as swipeRefreshes
import app.support.setTitleRes as toolbarSetTitleRes

/*
 * The view helpers of the custom widgets, as extensions; most forward to app.support.
 */

/** Inflates [layoutRes] into this view group (attached when [attachToRoot]) and returns its root. */
fun ViewGroup.bindView(@LayoutRes layoutRes: Int, attachToRoot: Boolean): View = inflate(layoutRes, attachToRoot)

/** The same as [bindView]. */
fun ViewGroup.inflateLayout(@LayoutRes layoutRes: Int, attachToRoot: Boolean): View = inflate(layoutRes, attachToRoot)

/**
 * Reads [attrs] for [styleable] (with the default style [defStyleAttr] / [defStyleRes]) and hands
 * this view and the attributes to [bind]; the attributes are recycled afterwards.
 */
inline fun <V : View> V.bindAttributes(
    attrs: AttributeSet?,
    styleable: IntArray,
    defStyleAttr: Int,
    defStyleRes: Int,
    bind: (V, TypedArray) -> Unit,
) {
    val attributes = context.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes)
    try {
        bind(this, attributes)
    } finally {
        attributes.recycle()
    }
}

/** Emits Unit on every click of this view (one click listener per subscription). */
fun View.clicks(): Observable<Unit> = viewClicks()

/** Emits Unit each time the user pulls this layout to refresh. */
fun SwipeRefreshLayout.refreshes(): Observable<Unit> = swipeRefreshes()

/** [dp] density-independent pixels in pixels, rounded. */
fun Context.dpToPx(dp: Int): Int = contextDpToPx(dp)

/** The color [colorRes] in this view's theme. */
fun View.getColorCompat(@ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

/** Loads the image at [url] into this view at [size] pixels, showing [placeholder] meanwhile. */
fun ImageView.loadImage(url: String?, @DrawableRes placeholder: Int? = null, size: Int? = null) =
    loadImageInto(url = url, placeholder = placeholder, size = size)

/** Sets the toolbar's title to the string [titleRes]. */
fun Toolbar.setTitleRes(@StringRes titleRes: Int) = toolbarSetTitleRes(titleRes)

/** Gives this view a start margin of [margin] pixels and lays out [root] again. */
fun View.setStartMargin(root: View, margin: Int) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.marginStart = margin
    layoutParams = params
    root.requestLayout()
}

/**
 * One tab for each of [titles]; selecting tab i shows the i-th child of [pages] and hides the
 * others. The first tab starts selected.
 */
fun TabLayout.setupWith(pages: ViewGroup, @StringRes vararg titles: Int) {
    removeAllTabs()
    titles.forEach { addTab(newTab().setText(it)) }
    fun show(position: Int) {
        for (i in 0 until pages.childCount) {
            pages.getChildAt(i).visibility = if (i == position) View.VISIBLE else View.GONE
        }
    }
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) = show(tab.position)
        override fun onTabUnselected(tab: TabLayout.Tab) = Unit
        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    })
    show(selectedTabPosition.coerceAtLeast(0))
}
