package app.util

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import app.support.ViewBinders
import app.support.ViewUtils
import com.google.android.material.tabs.TabLayout
import io.reactivex.Observable

/** The view helpers the referral and payment screens call (see [ViewUtils]). */
object ViewExtensions {

    fun inflate(parent: ViewGroup, @LayoutRes layoutRes: Int, attachToThis: Boolean = false): View =
        ViewUtils.inflate(parent, layoutRes, attachToThis)

    /** Emits Unit on every click of [view]. */
    fun clicks(view: View): Observable<Unit> = ViewUtils.clicks(view)

    /** Titles the toolbar with [titleRes]; its navigation button goes back. */
    fun setUpToolbar(toolbar: Toolbar, @StringRes titleRes: Int) {
        ViewUtils.setToolbarTitle(toolbar, titleRes)
        ViewUtils.setupToolbar(toolbar)
    }

    /** One tab for each of [titleRes]; selecting tab i shows the i-th child of [pages]. */
    fun setUpTabs(tabs: TabLayout, pages: ViewGroup, @StringRes vararg titleRes: Int) =
        ViewBinders.setTabTitles(tabs, pages, *titleRes)
}
