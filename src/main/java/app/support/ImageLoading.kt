package app.support

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Loads the image at [url] into this view through Glide, replacing any earlier request for it.
 *
 * - [placeholder] is shown while loading, and stays when the url is null or the load fails (a
 *   null url with a placeholder is how the screens show a fixed icon, e.g. `loadImage(null,
 *   R.drawable.ic_you)`).
 * - [circle] crops the image to a circle (avatars, logos).
 * - [fullWidth] fits the whole image in the view instead of cropping it to the view's shape.
 * - [size] requests the image at that many pixels on each side, so large photos are not decoded
 *   in full; without it Glide sizes the image to the view.
 * - [fadeDurationMs] cross-fades from the placeholder to the image over that time.
 *
 * The callers name these arguments differently: [iconUrl] stands for [url], [placeholderResId]
 * for [placeholder], [clipToCircle] and [circular] for [circle], and [sizePx], [width],
 * [heightPx], [maxWidthPx], [placeholderSize] and [imageSize] for [size]; the first one given is used.
 */
fun ImageView.loadImage(
    url: String? = null,
    @DrawableRes placeholder: Int? = null,
    circle: Boolean = false,
    size: Int? = null,
    fullWidth: Boolean = false,
    fadeDurationMs: Int? = null,
    iconUrl: String? = null,
    @DrawableRes placeholderResId: Int? = null,
    clipToCircle: Boolean = false,
    circular: Boolean = false,
    sizePx: Int? = null,
    width: Int? = null,
    heightPx: Int? = null,
    maxWidthPx: Int? = null,
    placeholderSize: Int? = null,
    imageSize: Int? = null,
) {
    requestImage(
        view = this,
        url = url ?: iconUrl,
        placeholder = placeholder ?: placeholderResId,
        circle = circle || clipToCircle || circular,
        fullWidth = fullWidth,
        size = size ?: sizePx ?: width ?: heightPx ?: maxWidthPx ?: placeholderSize ?: imageSize,
        fadeDurationMs = fadeDurationMs,
    )
}

/**
 * The same load, called with the view as the first argument:
 * `loadImage(avatar, photoUrl, placeholder, size = dpToPx(context, 40))`.
 */
@JvmName("loadImageOf")
fun loadImage(
    view: ImageView,
    url: String?,
    @DrawableRes placeholder: Int? = null,
    circle: Boolean = false,
    size: Int? = null,
) {
    requestImage(view, url, placeholder, circle, fullWidth = false, size = size, fadeDurationMs = null)
}

internal fun requestImage(
    view: ImageView,
    url: String?,
    @DrawableRes placeholder: Int?,
    circle: Boolean,
    fullWidth: Boolean,
    size: Int?,
    fadeDurationMs: Int?,
) {
    var request = Glide.with(view).load(url)
    if (placeholder != null) {
        request = request.placeholder(placeholder).error(placeholder).fallback(placeholder)
    }
    if (circle) request = request.circleCrop()
    else if (fullWidth) request = request.fitCenter()
    if (size != null && size > 0) request = request.override(size)
    if (fadeDurationMs != null && fadeDurationMs > 0) {
        request = request.transition(DrawableTransitionOptions.withCrossFade(fadeDurationMs))
    }
    request.into(view)
}
