package ext

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.rxjava3.core.Observable
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

/** Inflates [layoutRes] into this group. */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

/** The view's clicks; the listener is removed when the subscriber disposes. */
fun View.clicks(): Observable<Unit> = Observable.create { emitter ->
    setOnClickListener { emitter.onNext(Unit) }
    emitter.setCancellable { setOnClickListener(null) }
}

/** The pull-to-refresh gestures on this layout. */
fun SwipeRefreshLayout.refreshes(): Observable<Unit> = Observable.create { emitter ->
    setOnRefreshListener { emitter.onNext(Unit) }
    emitter.setCancellable { setOnRefreshListener(null) }
}

/** Sets the title from the string resource [titleRes], in the app's language. */
fun Toolbar.setLocalizedTitle(@StringRes titleRes: Int) {
    title = context.getString(titleRes)
}

/** Server date-time text with an offset or zone, as an instant. */
fun String.parseInstant(): Instant = ZonedDateTime.parse(this).toInstant()

/** Server date-time text with an offset or zone, as the local date-time of that offset. */
fun String.parseDateTime(): LocalDateTime = ZonedDateTime.parse(this).toLocalDateTime()

/** The date, in the device's medium date format. */
fun LocalDateTime.formatDate(): String =
    format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(Locale.getDefault()))

/** The instant in the device's time zone. */
fun Instant.atSystemZone(): ZonedDateTime = atZone(ZoneId.systemDefault())
