package com.talsatro.nortevan.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

/** The profile photo on the edit-profile screen; a tap on it opens the photo chooser. */
class EditProfilePictureWidget(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    class Binding(val root: FrameLayout, val image: ImageView)

    val binding = Binding(this, ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP })

    init {
        addView(binding.image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
