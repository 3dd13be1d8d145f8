/*
 * Shows one participant's photo in a list row. The constructor looks up the photo view, failing at
 * once with the view's resource name if it is absent, and requires the row root to be a
 * FrameLayout. bind then loads the participant's photo URL into that view, with a placeholder
 * whose size comes from the supplied icons' context.
 */
package app.classes.participants

import android.view.View
import android.widget.FrameLayout

import androidx.viewbinding.ViewBindings

import com.talsatro.nortevan.classes.details.participants.ParticipantsIcons
import com.google.android.material.imageview.ShapeableImageView
import com.nortevan.perfectgymgo2.babelgroup.R

import app.navigation.BaseViewHolder
import photobinding.ItemPhotoBinding
import ui.getDimenInPx
import ui.loadImage

internal class ParticipantPhotoViewHolder(val icons: ParticipantsIcons, itemView: View) :
    BaseViewHolder(itemView) {

    val binding: ItemPhotoBinding

    init {
        val photo = ViewBindings.findChildViewById<ShapeableImageView>(itemView, R.id.itemPhoto)
            ?: throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(R.id.itemPhoto)
            )
        // The item layout's root must be a FrameLayout
        itemView as FrameLayout
        binding = ItemPhotoBinding(photo)
    }

    override fun bind(item: Any?) {
        // Any item other than a ParticipantPhotoItem fails here with a ClassCastException.
        with(item as ParticipantPhotoItem) {
            binding.itemPhoto.loadImage(
                imageUrl = participant.photoUrl,
                placeholder = R.drawable.ic_classes_participant_placeholder,
                placeholderSize = icons.context.getDimenInPx(34)
            )
        }
    }
}
