package common

import android.view.View

/** Five views of a layout, in the order the screen looks them up; [kind] tells the screens apart. */
class ViewSlots(
    val first: View,
    val second: View,
    val third: View,
    val fourth: View,
    val fifth: View,
    val kind: Int,
)
