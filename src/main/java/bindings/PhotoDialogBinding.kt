package bindings

import android.widget.LinearLayout
import android.widget.TextView

/** The views of the profile photo dialog. */
class PhotoDialogBinding(
    val root: LinearLayout,
    val takePhotoButton: TextView,
    val useExistingPhotoButton: TextView,
)
