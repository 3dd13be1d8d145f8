package extensions

import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.support.loadImage
import support.addDividerDecoration

/**
 * Loads the image at [url] into this view over the colour [backgroundColorRes], with
 * [imagePadding] pixels of padding on every side (logos shown on a plain card).
 */
fun ImageView.bindAndPadImageFromUrl(url: String?, @ColorRes backgroundColorRes: Int, imagePadding: Int = 0) {
    setBackgroundColor(ContextCompat.getColor(context, backgroundColorRes))
    setPadding(imagePadding, imagePadding, imagePadding, imagePadding)
    loadImage(url)
}

/** Adds the app's gray line between the rows of this list. */
fun RecyclerView.addGrayLineSeparator() = addDividerDecoration()
