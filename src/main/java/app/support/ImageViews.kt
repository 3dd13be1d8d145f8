package app.support

import android.widget.ImageView
import androidx.annotation.DrawableRes

/*
 * Image loading under the names the restored screens call it by; see [loadImage].
 */

/** Cancels the image request of this view and frees its image. */
fun ImageView.clearImage() = ViewUtils.clearImage(this)

fun ImageView.noImage() = ViewUtils.clearImage(this)

fun ImageView.clear() = ViewUtils.clearImage(this)

/** Loads [url] cropped to a circle, at [sizePx] when given. */
fun ImageView.loadCircleImage(url: String?, @DrawableRes placeholder: Int? = null, sizePx: Int? = null) =
    requestImage(this, url, placeholder, circle = true, fullWidth = false, size = sizePx, fadeDurationMs = null)

/**
 * Loads [url] cropped to the view's shape (or to a circle, or fitted whole with [fullWidth]),
 * cross-fading from [placeholder] when [crossFade] is set.
 */
fun ImageView.loadCentreCropImage(
    @DrawableRes placeholder: Int?,
    url: String?,
    circle: Boolean,
    fullWidth: Boolean,
    crossFade: Boolean,
) = ViewUtils.loadImage(this, url, placeholder, circle, fullWidth, crossFade)

/** Loads a class image from [url]; [defaultsMask] is a default-argument mask and changes nothing. */
fun ImageView.loadClassImage(url: String?, @Suppress("UNUSED_PARAMETER") defaultsMask: Int = 0) =
    requestImage(this, url, null, circle = false, fullWidth = false, size = null, fadeDurationMs = null)

/** Loads a trainer's photo; [isForeground] crops it to a circle, as the round trainer icons are. */
fun ImageView.loadPhoto(url: String?, @DrawableRes placeholder: Int? = null, isForeground: Boolean = false, sizePx: Int? = null) =
    requestImage(this, url, placeholder, circle = isForeground, fullWidth = false, size = sizePx, fadeDurationMs = null)
