package app.photobinding

import android.view.View
import android.widget.ImageButton

/** The views of the fullscreen photo screen: its back button and the pager of its photos. */
class FullscreenPhotoBinding(
    val backButton: ImageButton,
    val viewPager: View,
)
