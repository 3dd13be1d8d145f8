package photobinding

import com.google.android.material.imageview.ShapeableImageView

/** The view of a participant photo item. */
class ItemPhotoBinding(val itemPhoto: ShapeableImageView)
