package app.support

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Releases what a recycled view holds: every image request of the image views in it is cleared,
 * so a recycled row neither keeps nor receives a bitmap it no longer shows.
 */
fun View.release() {
    when (this) {
        is ImageView -> Glide.with(this).clear(this)
        is ViewGroup -> for (i in 0 until childCount) getChildAt(i).release()
    }
}
