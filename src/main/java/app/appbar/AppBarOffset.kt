package app.appbar

import android.view.View

/** The app bar's vertical [offset]: 0 when fully expanded. */
data class AppBarOffset(val offset: Int)

/** A screen whose [appBar] collapses while the keyboard is up. */
interface ImeRefreshing {
    val appBar: View
}
