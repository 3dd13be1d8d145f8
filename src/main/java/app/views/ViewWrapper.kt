package app.views

import android.view.View

/**
 * The binding of an included layout that the code reads only as a whole: its [root] view.
 * [kind] tells the included layouts apart (17: a screen's loader).
 */
class ViewWrapper(@JvmField val kind: Int, @JvmField val root: View)
