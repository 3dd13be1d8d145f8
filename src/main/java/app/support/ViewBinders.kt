package app.support

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import io.reactivex.Observable

/**
 * View helpers under the name some restored screens call them by, `ViewBinders.name(view, ...)`;
 * each delegates to the helper of [ViewUtils] or of this package.
 */
object ViewBinders {

    fun inflate(parent: ViewGroup, @LayoutRes layoutRes: Int, attachToThis: Boolean = false): View =
        parent.inflate(layoutRes, attachToThis)

    fun findChildViewById(root: View, @IdRes id: Int): View? = app.views.ViewFinder.findChildViewById(root, id)

    fun clicks(view: View): Observable<Unit> = ViewUtils.clicks(view)

    fun refreshes(layout: SwipeRefreshLayout): Observable<Unit> = layout.refreshes()

    fun dp(context: Context, dp: Int): Int = context.dpToPx(dp)

    fun setTitle(toolbar: Toolbar, @StringRes titleRes: Int) = toolbar.setTitleRes(titleRes)

    fun setToolbarTitle(toolbar: Toolbar, @StringRes titleRes: Int) = toolbar.setTitleRes(titleRes)

    fun setToolbarTitle(toolbar: Toolbar, title: CharSequence?) {
        toolbar.title = title
    }

    /**
     * Loads an image into [image]: [imageUrl] or [url], with [placeholderRes], cropped to a circle
     * with [transformCircle], requested at [radius] pixels when given.
     */
    fun loadImage(
        image: ImageView,
        imageUrl: String? = null,
        url: String? = null,
        @DrawableRes placeholderRes: Int? = null,
        transformCircle: Boolean = false,
        radius: Int? = null,
    ) = requestImage(image, imageUrl ?: url, placeholderRes, transformCircle, fullWidth = false, size = radius, fadeDurationMs = null)

    /**
     * One tab of [tabs] for each of [titleRes]; selecting tab i shows the i-th child of [pages]
     * and hides the others. The first tab starts selected.
     */
    fun setTabTitles(tabs: TabLayout, pages: ViewGroup, @StringRes vararg titleRes: Int) {
        tabs.clearOnTabSelectedListeners()
        tabs.removeAllTabs()
        titleRes.forEach { tabs.addTab(tabs.newTab().setText(it), false) }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                for (index in 0 until pages.childCount) {
                    pages.getChildAt(index).visibility = if (index == tab.position) View.VISIBLE else View.GONE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        tabs.getTabAt(0)?.select()
    }
}
