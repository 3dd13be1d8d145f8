package app.viewbinding

import com.google.android.material.appbar.AppBarLayout

/** The app bar of a collapsing screen. */
class AppBarBinding(val appBarLayout: AppBarLayout)
