package ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.widget.ImageView
import app.support.ViewUtils
import app.support.dpToPx
import app.support.setTitleRes as setToolbarTitleRes
import io.reactivex.Observable
import com.jakewharton.rxbinding3.view.clicks as viewClicks
import app.support.inflate as inflateInto
import app.support.loadImage as load
import app.support.refreshes as swipeRefreshes

/** Inflates [layoutRes] into this group; with [toRoot] its views are added to this group. */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, toRoot: Boolean = false): View = inflateInto(layoutRes, toRoot)

/** Inflates [layoutRes] into [parent]; with [toRoot] its views are added to [parent]. */
fun inflateLayout(parent: ViewGroup, @LayoutRes layoutRes: Int, toRoot: Boolean = false): View =
    parent.inflateInto(layoutRes, toRoot)

/** One Unit for each click on this view. */
fun View.clicks(): Observable<Unit> = viewClicks()

/** One Unit for each click on this view. */
fun View.click(): Observable<Unit> = viewClicks()

/** One Unit for each pull-to-refresh gesture. */
fun SwipeRefreshLayout.refresh(): Observable<Unit> = swipeRefreshes()

/** One Unit for each pull-to-refresh gesture of [layout]. */
fun refreshes(layout: SwipeRefreshLayout): Observable<Unit> = layout.swipeRefreshes()

/** The color [colorRes] of this view's theme. */
fun View.getColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

/** [dp] density-independent pixels in pixels of this context. */
fun Context.getDimenInPx(dp: Int): Int = dpToPx(dp)

/** Loads [imageUrl] into this view, [placeholder] while loading or without an image. */
fun ImageView.loadImage(
    imageUrl: String?,
    @DrawableRes placeholder: Int? = null,
    placeholderSize: Int? = null,
) = load(url = imageUrl, placeholder = placeholder, placeholderSize = placeholderSize)

/** Drops any pending image of this view and shows [placeholder]. */
fun ImageView.placeholder(@DrawableRes placeholder: Int) {
    ViewUtils.clearImage(this)
    setImageResource(placeholder)
}

/** Cancels the image request of this view and frees its image. */
fun ImageView.clear() = ViewUtils.clearImage(this)

/** Shows the string [titleRes] as this toolbar's title. */
fun Toolbar.setTitleRes(@StringRes titleRes: Int) = setToolbarTitleRes(titleRes)

/** Sets up [toolbar] as the screens' toolbars are. */
fun setupToolbar(toolbar: Toolbar) = ViewUtils.setupToolbar(toolbar)

/** The list look of the app: rows divided by a divider line. */
fun RecyclerView.setupDefaults() = addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
