package app.taldetra

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.contracts.MultiTypeAdapter
import com.nortevan.perfectgymgo2.babelgroup.R

/** The views of a trainer_item row: one trainer of the trainers list. */
class TrainerItemBinding(
    val root: View,
    val photoView: ImageView,
    val nameView: TextView,
    val positionView: TextView,
    val favouriteIcon: ImageView,
) {
    /** [photoView], as the club's trainer cards read it. */
    val photo: ImageView get() = photoView

    /** [nameView], as the club's trainer cards read it. */
    val name: TextView get() = nameView

    /** [positionView], as the club's trainer cards read it. */
    val position: TextView get() = positionView

    /** [favouriteIcon], as the club's trainer cards read it. */
    val favourite: ImageView get() = favouriteIcon

    companion object {
        /** Binds the views of an inflated trainer_item; a missing view throws, naming its id. */
        fun bind(view: View): TrainerItemBinding = TrainerItemBinding(
            view,
            find(view, R.id.trainerPhotoView),
            find(view, R.id.trainerNameView),
            find(view, R.id.trainerPositionView),
            find(view, R.id.trainerFavouriteView),
        )

        private fun <T : View> find(root: View, id: Int): T = ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}

/** The context the adapter's rows are made in. */
val MultiTypeAdapter.context: Context
    get() = when (val source = inflaterOrContext) {
        is LayoutInflater -> source.context
        else -> source as Context
    }
