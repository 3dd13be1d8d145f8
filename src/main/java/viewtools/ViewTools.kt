package viewtools

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import io.reactivex.Observable
import views.clicks as viewClicks
import views.dpToPx as contextDpToPx
import views.inflateLayout as groupInflateLayout

/** The view's clicks. */
fun View.clicks(): Observable<Unit> = viewClicks()

/** [dp] density-independent pixels in pixels. */
fun Context.dpToPx(dp: Int): Int = contextDpToPx(dp)

/** Inflates [layoutRes] into this group. */
fun ViewGroup.inflateLayout(@LayoutRes layoutRes: Int, attachToRoot: Boolean): View =
    groupInflateLayout(layoutRes, attachToRoot)

/**
 * Loads the image at [url] with [placeholder] while loading and when it fails, its corners
 * rounded by [cornerRadius] pixels. [needsAuthHeader] marks images that the club's server guards;
 * the request itself is the same.
 */
fun ImageView.load(
    url: String?,
    @DrawableRes placeholder: Int? = null,
    @Suppress("UNUSED_PARAMETER") needsAuthHeader: Boolean = false,
    cornerRadius: Int = 0,
) {
    var request = Glide.with(this).load(url)
    if (placeholder != null) request = request.placeholder(placeholder).error(placeholder).fallback(placeholder)
    if (cornerRadius > 0) request = request.transform(CenterCrop(), RoundedCorners(cornerRadius))
    request.into(this)
}
