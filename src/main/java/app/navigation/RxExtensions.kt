package app.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.util.Patterns
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.jakewharton.rxrelay2.Relay
import com.talsatro.nortevan.data.CatalogItem
import com.talsatro.nortevan.data.DbFeatureSetting
import com.talsatro.nortevan.data.DynamicFeature
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * The stream helpers of the models, for callers that name them through this object
 * (`RxExtensions.share(...)`). "share" streams carry events to every subscriber alive at the time;
 * "shareState" streams also give a late subscriber the last value.
 */
object RxExtensions {

    fun <T : Any> share(source: Observable<T>): Observable<T> = source.publish().refCount()

    fun <T : Any> shareState(source: Observable<T>): Observable<T> = source.replay(1).refCount()

    /** Each item of [source] paired with the latest item of [other]; nothing before [other] emitted. */
    fun <T : Any, U : Any> withLatest(source: Observable<T>, other: ObservableSource<U>): Observable<Pair<T, U>> =
        source.withLatestFrom(other, BiFunction { t, u -> Pair(t, u) })

    /** The values of the present optionals; empty ones are dropped. */
    fun <T : Any> filterPresent(source: Observable<out OptionalValue<T>>): Observable<T> =
        source.filter { it.isPresent() }.map { it.get() }

    /** True while any of [sources] last said true; emits once all of them have emitted. */
    @Suppress("UNCHECKED_CAST")
    fun anyTrue(vararg sources: Observable<*>): Observable<Boolean> =
        Observable.combineLatest(sources.toList() as List<Observable<Any>>, Function<Array<Any>, Boolean> { values -> values.any { it == true } })
            .distinctUntilChanged()

    /** The latest values of both streams, as a pair, whenever either of them emits. */
    fun <T : Any, U : Any> combineWith(source: Observable<T>, other: Observable<U>): Observable<Pair<T, U>> =
        Observable.combineLatest(source, other, BiFunction { t, u -> Pair(t, u) })

    fun <T : Any> bindTo(source: Observable<T>, target: Consumer<in T>): Disposable = source.subscribe(target)

    fun <T : Any> forwardTo(source: Observable<T>, target: Consumer<in T>): Disposable = source.subscribe(target)

    /** A one-time stream of events: shared, with no replay to late subscribers. */
    fun <T : Any> asEvents(source: Observable<T>): Observable<T> = source.publish().refCount()
}

/** Sends [value] into this consumer (a relay taking a screen's events, or any other consumer). */
fun <T : Any> Consumer<in T>.emitValue(value: T) {
    accept(value)
}

/** Sends every item of this stream into [target]. */
fun <T : Any> Observable<T>.forwardTo(target: Consumer<in T>): Disposable = subscribe(target)

/** [forwardTo] under the names the views use. */
fun <T : Any> Observable<T>.bindEvents(target: Consumer<in T>): Disposable = subscribe(target)

@JvmName("bindEventsOf")
fun <T : Any> bindEvents(source: Observable<T>, target: Consumer<in T>): Disposable = source.subscribe(target)

fun <T : Any> Observable<T>.acceptBy(target: Consumer<in T>): Disposable = subscribe(target)

infix fun <T : Any> Observable<T>.eventsInto(target: Consumer<in T>): Disposable = subscribe(target)

fun <T : Any> Observable<T>.route(target: Consumer<in T>): Disposable = subscribe(target)

fun <T : Any> Observable<T>.pipeTo(target: Consumer<in T>): Disposable = subscribe(target)

fun <T : Any> Observable<T>.subscribeTo(target: Consumer<in T>): Disposable = subscribe(target)

/** Sends [value] into this relay. */
fun <T : Any> Relay<T>.send(value: T) {
    accept(value)
}

/** Sends [event] into [target]. */
fun <T : Any> publishEvent(target: Consumer<in T>, event: T) {
    target.accept(event)
}

/** The stream as a plain Observable (a Java caller hands in an Observable or any ObservableSource). */
fun <T : Any> toStream(source: ObservableSource<T>): Observable<T> = Observable.wrap(source)

/** Shares the stream: one upstream subscription while anyone listens. */
fun <T : Any> shareStream(source: Observable<T>): Observable<T> = source.publish().refCount()

/** Shares the stream and replays its last value to late subscribers. */
fun <T : Any> cacheStream(source: Observable<T>): Observable<T> = source.replay(1).refCount()

/** The latest values of both streams as a pair, whenever either emits. */
fun <T : Any, U : Any> combineStreams(source: Observable<T>, other: Observable<U>): Observable<Pair<T, U>> =
    Observable.combineLatest(source, other, BiFunction { t, u -> Pair(t, u) })

@JvmName("combineWithOf")
fun <T : Any, U : Any> combineWith(source: Observable<T>, other: Observable<U>): Observable<Pair<T, U>> =
    combineStreams(source, other)

fun <T : Any> Observable<T>.shareEvents(): Observable<T> = publish().refCount()

fun <T : Any> Observable<T>.publishShare(): Observable<T> = publish().refCount()

fun <T : Any> shared(source: Observable<T>): Observable<T> = source.publish().refCount()

fun <T : Any> Observable<T>.shareLatest(): Observable<T> = replay(1).refCount()

fun <T : Any> Observable<T>.shareReplay(): Observable<T> = replay(1).refCount()

fun <T : Any> Observable<T>.replayShare(): Observable<T> = replay(1).refCount()

fun <T : Any> replayShared(source: Observable<T>): Observable<T> = source.replay(1).refCount()

/** A state stream: repeats of the same value are dropped. */
fun <T : Any> Observable<T>.asState(): Observable<T> = distinctUntilChanged()

/** Each item paired with the latest item of [other]. */
fun <T : Any, U : Any> Observable<T>.withLatest(other: ObservableSource<U>): Observable<Pair<T, U>> =
    withLatestFrom(other, BiFunction { t, u -> Pair(t, u) })

@JvmName("withLatestOfSource")
fun <T : Any, U : Any> withLatest(source: Observable<T>, other: ObservableSource<U>): Observable<Pair<T, U>> =
    source.withLatest(other)

fun <T : Any, U : Any> Observable<T>.withLatestOf(other: ObservableSource<U>): Observable<Pair<T, U>> =
    withLatest(other)

fun <T : Any, U : Any> Observable<T>.withLatestPairFrom(other: ObservableSource<U>): Observable<Pair<T, U>> =
    withLatest(other)

/** On each item, the latest value of [other] (the item itself only triggers). */
fun <T : Any, U : Any> Observable<T>.takeLatestFrom(other: ObservableSource<U>): Observable<U> =
    withLatestFrom(other, BiFunction { _, u -> u })

/** [takeLatestFrom] with the trigger given first. */
fun <T : Any, U : Any> takeLatestOnTrigger(trigger: Observable<T>, values: ObservableSource<U>): Observable<U> =
    trigger.takeLatestFrom(values)

/** The second values of the pairs: the latest values attached by [withLatest]. */
fun <T : Any, U : Any> Observable<Pair<T, U>>.mapToLatest(): Observable<U> = map { it.second }

fun <T : Any, U : Any, R : Any> Observable<T>.mapWithLatest(
    other: ObservableSource<U>,
    combiner: BiFunction<in T, in U, out R>
): Observable<R> = withLatestFrom(other, combiner)

/** The values of the present optionals. */
fun <T : Any> Observable<out OptionalValue<T>>.unwrap(): Observable<T> = filter { it.isPresent() }.map { it.get() }

fun <T : Any> Observable<out OptionalValue<T>>.skipNulls(): Observable<T> = unwrap()

fun <T : Any> Observable<out OptionalValue<T>>.filterPresent(): Observable<T> = unwrap()

/** The values of the present optionals of [source]. */
fun <T : Any> nonNullValues(source: Observable<out OptionalValue<T>>): Observable<T> = source.unwrap()

/** The items of [source] that are of either class. */
fun <T : Any> Observable<T>.ofEitherType(first: Class<*>, second: Class<*>): Observable<T> =
    filter { first.isInstance(it) || second.isInstance(it) }

/** Each item as an [OptionalValue]; an error of the stream ends it with an empty value. */
fun <T : Any> Observable<T>.materialize(): Observable<OptionalValue<T>> =
    map { OptionalValue(it) }.onErrorReturnItem(OptionalValue(null))

/** On each item of [trigger], the latest value of [values]. */
fun <T : Any, U : Any> sampleLatest(trigger: Observable<T>, values: ObservableSource<U>): Observable<U> =
    trigger.takeLatestFrom(values)

/** [whenTrue] while the flag is true, else [whenFalse], without repeats. */
fun <T : Any> switchValues(flags: Observable<Boolean>, whenTrue: T, whenFalse: T): Observable<T> =
    flags.map { if (it) whenTrue else whenFalse }.distinctUntilChanged()

/** The last value of [source], starting with none. */
fun <T : Any> latestValues(source: Observable<T>): Observable<OptionalValue<T>> =
    source.map { OptionalValue(it) }.startWith(OptionalValue(null))

/**
 * The latest value of [source] since the latest item of [resets], paired with that item: each reset
 * gives the empty value, each later present value of [source] its pair. Values before the first
 * reset give nothing.
 */
fun <T : Any, R : Any> resetWith(source: Observable<OptionalValue<T>>, resets: Observable<R>): Observable<OptionalValue<Pair<T, R>>> =
    source.publish { values ->
        resets.switchMap { reset ->
            values.filter { it.isPresent() }.map { OptionalValue(Pair(it.get(), reset)) }.startWith(OptionalValue<Pair<T, R>>(null))
        }
    }

/**
 * Each value of [source], held back while [busy] (replaying its latest flag) is true: it goes out, on
 * [scheduler], once the flag is false. A newer value replaces one still held.
 */
fun <T : Any> holdWhile(source: Observable<T>, busy: Observable<Boolean>, scheduler: Scheduler): Observable<T> =
    source.switchMap { value -> busy.filter { !it }.take(1).map { value } }
        .observeOn(scheduler)

/** The latest values of the four streams, as a list, whenever one of them emits. */
fun combineLatestOf(
    first: Observable<out Any>,
    second: Observable<out Any>,
    third: Observable<out Any>,
    fourth: Observable<out Any>
): Observable<List<Any?>> =
    Observable.combineLatest(
        listOf<ObservableSource<out Any>>(first, second, third, fourth),
        Function<Array<Any>, List<Any?>> { values -> values.toList() }
    )

/** Whether [feature] is among [features], or available in them as the company's feature setting rows. */
fun hasFeature(features: List<*>, feature: DynamicFeature): Boolean = DynamicFeatureChecker.hasFeature(features, feature) ||
    features.any { it is DbFeatureSetting && it.featureName == feature && it.isAvailable }

fun isFeatureEnabled(features: List<DynamicFeature>, feature: DynamicFeature): Boolean =
    DynamicFeatureChecker.isEnabled(features, feature)

/** Whether this text has a character other than whitespace. */
fun CharSequence?.isFilled(): Boolean = !isNullOrBlank()

/** Whether this text is an email address. */
fun CharSequence?.isValidEmail(): Boolean = this != null && Patterns.EMAIL_ADDRESS.matcher(trim()).matches()

/** The fewest characters a new password may have. */
private const val MIN_PASSWORD_LENGTH = 6

/** Whether this text is long enough for a new password. */
fun CharSequence?.isGoodPassword(): Boolean = this != null && length >= MIN_PASSWORD_LENGTH

/** The subcategories directly under [category]. */
fun subcategoriesOf(category: CatalogItem.Category): List<CatalogItem.Category> =
    category.items.filterIsInstance<CatalogItem.Category>()

/** The products directly under [category]. */
fun productsOf(category: CatalogItem.Category): List<CatalogItem.Product> =
    category.items.filterIsInstance<CatalogItem.Product>()

/** Opens [url] in the app that handles it; nothing happens when none does. */
fun Context.openUrl(url: String) {
    startActivitySafely(Intent(Intent.ACTION_VIEW, Uri.parse(url)), "No app opens $url")
}

/** Starts [intent] as a new task; when no activity takes it, logs [errorMessage]. */
fun Context.startActivitySafely(intent: Intent, errorMessage: String) {
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Log.w("Navigation", errorMessage, e)
    }
}

/** Dark status bar icons, for screens with a light top. */
fun Activity.setLightStatusBarIcons() {
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
}

/** Pads the content view by the system bars, for a screen drawn edge to edge. */
fun Activity.applyWindowInsets() {
    val content = findViewById<android.view.View>(android.R.id.content)
    ViewCompat.setOnApplyWindowInsetsListener(content) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        insets
    }
}

/**
 * Feeds [target] with this stream's values until [closeSignal] emits (a screen's hub closing);
 * the subscription then ends.
 */
fun <T : Any> Observable<T>.subscribeAfter(closeSignal: ObservableSource<*>, target: Consumer<in T>): Disposable =
    takeUntil(closeSignal).subscribe(target)
