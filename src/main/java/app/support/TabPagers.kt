package app.support

import android.view.ViewGroup
import androidx.annotation.StringRes
import com.google.android.material.tabs.TabLayout

/**
 * Two tabs titled [tabTitleRes1] and [tabTitleRes2]; selecting one shows the matching child of
 * [pager] and hides the other. The first tab starts selected.
 */
fun TabLayout.wireWithPager(pager: ViewGroup, @StringRes tabTitleRes1: Int, @StringRes tabTitleRes2: Int) =
    ViewBinders.setTabTitles(this, pager, tabTitleRes1, tabTitleRes2)
