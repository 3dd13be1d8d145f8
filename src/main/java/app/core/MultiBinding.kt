package app.core

import android.view.View
import androidx.viewbinding.ViewBindings
import com.nortevan.perfectgymgo2.babelgroup.R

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
) {
    companion object {
        /**
         * The views of club_item, in the order the club rows read them: favourite mark, address,
         * name, distance and distance icon. A missing view throws, and the message names it.
         */
        @JvmStatic
        fun bind(view: View): MultiBinding {
            fun find(id: Int): View = ViewBindings.findChildViewById<View>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return MultiBinding(
                find(R.id.favouriteIcon),
                find(R.id.addressText),
                find(R.id.nameText),
                find(R.id.distanceText),
                find(R.id.distanceIcon),
                0,
            )
        }
    }
}
