package bindings

import android.view.View

/** Two views of a layout, in the order the screen looks them up; [kind] tells the screens apart. */
class ViewRefs(val kind: Int, val first: View, val second: View)
