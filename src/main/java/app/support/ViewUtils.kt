package app.support

import android.content.Context
import android.content.res.TypedArray
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding3.view.clicks
import com.nortevan.perfectgymgo2.babelgroup.R
import io.reactivex.Observable

/**
 * The view helpers in the form the restored screens call them, `ViewUtils.name(view, ...)`, from
 * Kotlin and Java. Several names stand for the same helper (`inflate`, `inflateLayout` and
 * `inflateInto`; `loadImage`, `loadIcon` and `loadPhoto`; ...), because the callers were restored
 * apart: each delegates to the one helper.
 */
object ViewUtils {

    // ---- inflating -------------------------------------------------------------------------

    /** Inflates [layoutRes] into [parent]; see [ViewGroup.inflate]. */
    @JvmStatic
    @JvmOverloads
    fun inflate(parent: ViewGroup, @LayoutRes layoutRes: Int, attachToThis: Boolean = false): View =
        parent.inflate(layoutRes, attachToThis)

    @JvmStatic
    @JvmOverloads
    fun inflateLayout(parent: ViewGroup, @LayoutRes layoutRes: Int, attachToThis: Boolean = false): View =
        parent.inflate(layoutRes, attachToThis)

    @JvmStatic
    @JvmOverloads
    fun inflateInto(parent: ViewGroup, @LayoutRes layoutRes: Int, attachToThis: Boolean = false): View =
        parent.inflate(layoutRes, attachToThis)

    // ---- event streams ---------------------------------------------------------------------

    /** Emits Unit on every click of [view] (one click listener per subscription). */
    @JvmStatic
    fun clicks(view: View): Observable<Unit> = view.clicks()

    /**
     * A swipe-refresh layout gives no clicks: the screens that ask it for clicks get its pull to
     * refresh gestures, as from [refreshes].
     */
    @JvmStatic
    fun clicks(view: SwipeRefreshLayout): Observable<Unit> = view.refreshes()

    @JvmStatic
    fun clicksOf(view: View): Observable<Unit> = view.clicks()

    /** Emits Unit each time the user pulls [layout] to refresh. */
    @JvmStatic
    fun refreshes(layout: SwipeRefreshLayout): Observable<Unit> = layout.refreshes()

    // ---- text ------------------------------------------------------------------------------

    /** The current text of [view], read when called. */
    @JvmStatic
    fun text(view: TextView): String = view.text.toString()

    @JvmStatic
    fun textOf(view: TextView): String = view.text.toString()

    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) {
        view.text = text
    }

    @JvmStatic
    fun bindText(view: TextView, text: CharSequence?) {
        view.text = text
    }

    /** Shows [text], or hides [view] (GONE) when it is null or empty. */
    @JvmStatic
    fun setTextOrGone(view: TextView, text: CharSequence?) = view.setTextOrGone(text)

    @JvmStatic
    fun setTextOrHide(view: TextView, text: CharSequence?) = view.setTextOrGone(text)

    /** A trainer's position line: hidden when the trainer has none. */
    @JvmStatic
    fun setPosition(view: TextView, position: CharSequence?) = view.setTextOrGone(position)

    // ---- toolbars --------------------------------------------------------------------------

    @JvmStatic
    fun setTitle(toolbar: Toolbar, @StringRes titleRes: Int) = toolbar.setTitleRes(titleRes)

    @JvmStatic
    fun setTitleRes(toolbar: Toolbar, @StringRes titleRes: Int) = toolbar.setTitleRes(titleRes)

    @JvmStatic
    fun setToolbarTitle(toolbar: Toolbar, @StringRes titleRes: Int) = toolbar.setTitleRes(titleRes)

    /**
     * For the screens whose toolbar gets no title of its own here (the activity makes it its
     * action bar): the navigation button goes back, through the activity's back dispatcher.
     */
    @JvmStatic
    fun setupToolbar(toolbar: Toolbar) {
        toolbar.setNavigationOnClickListener {
            (toolbar.context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    // ---- images ----------------------------------------------------------------------------

    /**
     * Loads [url] into [view]; see [ImageView.loadImage]. [fullWidth] and [crossFade] are false in
     * every restored call. [defaultsMask] is the default-argument mask that some callers pass as a
     * last argument (24: the two flags before the size were left to their defaults); it changes
     * nothing.
     */
    @JvmStatic
    @JvmOverloads
    fun loadImage(
        view: ImageView,
        url: String?,
        @DrawableRes placeholder: Int? = null,
        circle: Boolean = false,
        fullWidth: Boolean = false,
        crossFade: Boolean = false,
        size: Int? = null,
        @Suppress("UNUSED_PARAMETER") defaultsMask: Int = 0,
        fadeDurationMs: Int? = null,
    ) {
        val fade = fadeDurationMs ?: if (crossFade) DEFAULT_FADE_MS else null
        requestImage(view, url, placeholder, circle, fullWidth, size, fade)
    }

    @JvmStatic
    @JvmOverloads
    fun loadIcon(
        view: ImageView,
        url: String?,
        @DrawableRes placeholder: Int? = null,
        circle: Boolean = false,
        fullWidth: Boolean = false,
        crossFade: Boolean = false,
        size: Int? = null,
        defaultsMask: Int = 0,
    ) = loadImage(view, url, placeholder, circle, fullWidth, crossFade, size, defaultsMask)

    @JvmStatic
    @JvmOverloads
    fun loadPhoto(
        view: ImageView,
        url: String?,
        @DrawableRes placeholder: Int? = null,
        circle: Boolean = false,
        fullWidth: Boolean = false,
        crossFade: Boolean = false,
        size: Int? = null,
        defaultsMask: Int = 0,
    ) = loadImage(view, url, placeholder, circle, fullWidth, crossFade, size, defaultsMask)

    /** Cancels the image request of [view] and frees its image (recycled rows, pages, previews). */
    @JvmStatic
    fun clearImage(view: ImageView) = clear(view)

    @JvmStatic
    fun clear(view: View) {
        Glide.with(view).clear(view)
    }

    // ---- sizes and touch -------------------------------------------------------------------

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = context.dpToPx(dp)

    @JvmStatic
    fun dp(context: Context, dp: Int): Int = context.dpToPx(dp)

    /**
     * Grows the touch area of [child] by [extraPx] on every side, through a TouchDelegate set on
     * [parent] once both are laid out. A parent holds one delegate, so the last call wins.
     */
    @JvmStatic
    fun expandTouchArea(child: View, parent: View, extraPx: Int) {
        parent.post {
            val area = Rect()
            child.getHitRect(area)
            area.inset(-extraPx, -extraPx)
            parent.touchDelegate = TouchDelegate(area, child)
        }
    }

    // ---- attributes and resources ----------------------------------------------------------

    /** The string at [index] of [attributes], or null when the attribute is not set. */
    @JvmStatic
    fun getStringOrNull(attributes: TypedArray, index: Int): String? =
        if (attributes.hasValue(index)) attributes.getString(index) else null

    @JvmStatic
    fun getColorCompat(view: View, colorRes: Int): Int = ContextCompat.getColor(view.context, colorRes)

    /**
     * Reads [attrs] against [styleable] for [view], hands the values to [block] and recycles
     * them. A view built without attributes still gets the call, with the defaults.
     */
    @JvmStatic
    fun applyAttributes(view: View, attrs: AttributeSet?, styleable: IntArray, block: (TypedArray) -> Unit) {
        val values = view.context.obtainStyledAttributes(attrs, styleable)
        try {
            block(values)
        } finally {
            values.recycle()
        }
    }

    /**
     * The same as [applyAttributes], called with the default style attribute first and the
     * default-argument mask (which changes nothing) second.
     */
    @JvmStatic
    fun applyAttrs(
        defStyleAttr: Int,
        @Suppress("UNUSED_PARAMETER") defaultsMask: Int,
        attrs: AttributeSet?,
        view: View,
        block: (TypedArray) -> Unit,
        styleable: IntArray,
    ) {
        val values = view.context.obtainStyledAttributes(attrs, styleable, defStyleAttr, 0)
        try {
            block(values)
        } finally {
            values.recycle()
        }
    }

    /**
     * A horizontal gradient for text [width] pixels wide, from colorBlueGradientStart to
     * colorBlueGradientEnd, for painting a title or label's text.
     */
    @JvmStatic
    fun createGradientShader(context: Context, width: Float): Shader = LinearGradient(
        0f, 0f, width, 0f,
        ContextCompat.getColor(context, R.color.colorBlueGradientStart),
        ContextCompat.getColor(context, R.color.colorBlueGradientEnd),
        Shader.TileMode.CLAMP
    )

    @JvmStatic
    fun gradientShader(context: Context, width: Float): Shader = createGradientShader(context, width)

    // ---- accessibility ---------------------------------------------------------------------

    /** What a screen reader says for [view]. */
    @JvmStatic
    fun setDescription(view: View, description: CharSequence?) {
        view.contentDescription = description
    }

    /**
     * Sets what a screen reader says for [view] ([description]) and how it names the view's
     * click action ([actionLabelRes], e.g. "dial up", "send e-mail").
     */
    @JvmStatic
    fun setContentDescription(view: View, @StringRes actionLabelRes: Int, description: CharSequence?) {
        view.contentDescription = description
        setClickActionLabel(view, view.context.getString(actionLabelRes))
    }

    /** The same as [setContentDescription]: the click action label, then the description. */
    @JvmStatic
    fun setAccessibilityAction(view: View, @StringRes actionLabelRes: Int, description: CharSequence?) =
        setContentDescription(view, actionLabelRes, description)

    /** Both from string resources: the click action label and the description. */
    @JvmStatic
    fun setActionLabels(view: View, @StringRes actionLabelRes: Int, @StringRes descriptionRes: Int) =
        setContentDescription(view, actionLabelRes, view.context.getString(descriptionRes))

    private fun setClickActionLabel(view: View, label: CharSequence) {
        ViewCompat.replaceAccessibilityAction(view, AccessibilityActionCompat.ACTION_CLICK, label, null)
    }

    private const val DEFAULT_FADE_MS = 300
}
