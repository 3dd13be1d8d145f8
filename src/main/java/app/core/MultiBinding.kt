package app.core

import android.view.View

/**
 * Five views of a layout, in the order its screen gives them; [kind] is the selector the bindings
 * of several layouts shared (ClubsView passes 10), nothing reads it.
 */
class MultiBinding(
    val firstView: View,
    val secondView: View,
    val thirdView: View,
    val fourthView: View,
    val fifthView: View,
    val kind: Int,
)
