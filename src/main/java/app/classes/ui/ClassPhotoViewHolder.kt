/*
 * Binds a classes photo row: the constructor finds the photo view or fails, and bind loads the
 * image whose URL is the item tag's code.
 */
package app.classes.ui

import android.view.View
import android.widget.FrameLayout
import app.databinding.ClassPhotoBinding
import app.navigation.BaseViewHolder
import app.support.ViewBinders
import app.views.ViewFinder
import com.google.android.material.imageview.ShapeableImageView
import com.nortevan.perfectgymgo2.babelgroup.R

internal class ClassPhotoViewHolder(itemView: View) : BaseViewHolder(itemView) {
  val binding: ClassPhotoBinding

  init {
    // Throws while the holder is being built, naming the missing resource, so bind can rely on the
    // view being present.
    val classPhoto = ViewFinder.findChildViewById(itemView, R.id.classPhoto) as ShapeableImageView?
      ?: throw NullPointerException(
        "Missing required view with ID: " + itemView.resources.getResourceName(R.id.classPhoto)
      )
    // The item layout root must be a FrameLayout.
    itemView as FrameLayout
    binding = ClassPhotoBinding(classPhoto)
  }

  override fun bind(item: Any) {
    val classesTag = (item as ClassesPhotoItem).classesTag
    ViewBinders.loadImage(image = binding.image, imageUrl = classesTag.code)
  }
}
