package app.support

import com.google.android.material.appbar.CollapsingToolbarLayout
import com.nortevan.perfectgymgo2.babelgroup.R

/** The collapsing toolbar shows its title, large while expanded, in the app's text appearance. */
fun CollapsingToolbarLayout.setUpCollapsingToolbar() {
    isTitleEnabled = true
    setExpandedTitleTextAppearance(R.style.AppExpandedTextAppearance)
}
