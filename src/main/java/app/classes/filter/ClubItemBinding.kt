package app.classes.filter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.nortevan.perfectgymgo2.babelgroup.R

/**
 * The views of a club_item row that the classes filter's club rows fill: the favourite mark, the
 * club's name and address, and its distance with the distance icon.
 */
class ClubItemBinding(
    val root: View,
    val favouriteIcon: ImageView,
    val name: TextView,
    val address: TextView,
    val distanceIcon: ImageView,
    val distance: TextView,
) {
    companion object {
        /** Binds the club_item [view]; a missing view throws, and the message names it. */
        @JvmStatic
        fun bind(view: View): ClubItemBinding {
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return ClubItemBinding(view, find(R.id.favouriteIcon), find(R.id.nameText), find(R.id.addressText), find(R.id.distanceIcon), find(R.id.distanceText))
        }
    }
}
