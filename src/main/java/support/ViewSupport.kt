package support

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.DividerItemDecoration
import app.navigation.TextFormats
import app.support.ViewUtils
import com.nortevan.perfectgymgo2.babelgroup.R
import io.reactivex.Observable
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Inflates [layoutRes] with this group as the parent; with [attachToRoot] the layout's views are
 * added to this group (the views that build themselves from a layout).
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    ViewUtils.inflate(this, layoutRes, attachToRoot)

/**
 * Adds the app's vertical divider between the rows of this list. If the drawable cannot be
 * loaded, the decoration is added without setting it.
 */
fun RecyclerView.addDividerDecoration() {
    val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    context.getDrawable(R.drawable.vertical_divider)?.let { decoration.setDrawable(it) }
    addItemDecoration(decoration)
}

/**
 * Replaces the whole content of this collection with [items], in place: adapters are built over
 * these very collections, so the callers refill them here and then notify their adapter.
 */
fun <T> MutableCollection<T>.update(items: Collection<T>) {
    clear()
    addAll(items)
}

/** The clicks of this view, one Unit each. */
fun View.clicks(): Observable<Unit> = ViewUtils.clicks(this)

fun View.clicksOf(): Observable<Unit> = ViewUtils.clicksOf(this)

/** Each swipe-to-refresh of this layout, one Unit each. */
fun SwipeRefreshLayout.refreshes(): Observable<Unit> = ViewUtils.refreshes(this)

/** Sets the click listener; null makes the view not clickable. */
fun View.setOnClick(listener: View.OnClickListener?) {
    setOnClickListener(listener)
    if (listener == null) isClickable = false
}

/** Shows [text] in this view. */
fun TextView.showText(text: CharSequence?) {
    this.text = text
    visibility = View.VISIBLE
}

/** The color [colorRes] in this view's theme. */
fun View.colorRes(@ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

/** [dp] density-independent pixels in pixels on this screen. */
fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()

/**
 * "HH:mm" of [dateTime]; a fixed Locale.US keeps the pattern the same for every app locale before
 * the digits are localized.
 */
fun formatTime24h(dateTime: LocalDateTime): String =
    TextFormats.localizeDigits(dateTime.format(DateTimeFormatter.ofPattern("HH:mm", Locale.US)))

/** Parses a zoned date-time text into the local date-time it names. */
fun parseLocalDateTime(text: String): LocalDateTime = ZonedDateTime.parse(text).toLocalDateTime()

/** The local date-time of [instant] in [zoneId]. */
fun toLocalDateTime2(instant: Instant, zoneId: ZoneId): LocalDateTime = LocalDateTime.ofInstant(instant, zoneId)

/**
 * Reads the styled attributes [styleable] of [view] from [attrs] and gives them to [read], then
 * recycles them. [defaultsMask] is unused.
 */
fun withStyledAttrs(
    defStyleAttr: Int,
    @Suppress("UNUSED_PARAMETER") defaultsMask: Int,
    attrs: AttributeSet?,
    view: View,
    read: (TypedArray) -> Any?,
    styleable: IntArray,
) {
    val typedArray = view.context.obtainStyledAttributes(attrs, styleable, defStyleAttr, 0)
    try {
        read(typedArray)
    } finally {
        typedArray.recycle()
    }
}

/** Finds a view by id among [view] and its children, or null when the layout has none. */
object ViewFinder {

    @JvmStatic
    fun findChildViewById(view: View, id: Int): View? = ViewBindings.findChildViewById(view, id)
}

/** The views that build themselves from a layout, and their clicks. */
object ViewBinders {

    @JvmStatic
    fun inflate(parent: ViewGroup, @LayoutRes layoutRes: Int, toRoot: Boolean = false): View =
        ViewUtils.inflate(parent, layoutRes, toRoot)

    @JvmStatic
    fun clicks(view: View): Observable<Unit> = ViewUtils.clicks(view)
}

/** Values made on first read. */
object Lazies {

    @JvmStatic
    fun <T> create(initializer: () -> T): Lazy<T> = lazy(initializer)
}

/**
 * Logs the events of a screen's view for the life of [activity], each turned into a log event by
 * [toLogEvent] (see [ScreenBinder]).
 */
fun <E> bindEventLogging(activity: LifecycleOwner, view: Any, logger: Any, toLogEvent: (E) -> Any?) =
    ScreenBinder.bind(activity, view, logger, toLogEvent)

object ScreenAnalytics {

    @JvmStatic
    fun <E> logEvents(activity: LifecycleOwner, view: Any, logger: Any, toLogEvent: (E) -> Any?) =
        ScreenBinder.bind(activity, view, logger, toLogEvent)
}

object ScreenLogging {

    @JvmStatic
    fun <E> logEvents(activity: LifecycleOwner, view: Any, logger: Any, toLogEvent: (E) -> Any?) =
        ScreenBinder.bind(activity, view, logger, toLogEvent)
}
