package app.views

import android.view.View

/** A binding of an included layout that is read through its root view only ([kind]: the layout). */
class RootBinding(val kind: Int, val root: View)
