/*
 * Top-level helpers that build reactive streams from the app's adapter functions. They combine the
 * latest values of several sources, gate one stream on the latest value of another, filter and map
 * items, share one upstream subscription among many subscribers, and subscribe without keeping the
 * Disposable. callBackgroundFun is the one pipeline with state: a BehaviorRelay carries requests,
 * each request becomes an API Single, and one BooleanRef, read by both filters and by the delayed
 * re-send, decides which items pass.
 */
package app.navigation

import app.profile.edit.ActionHandler
import torrerex.booking.BookingFlowFunctions
import app.challenges.ApiCallFunctions
import app.challenges.ChallengeFunctions
import app.combine.ObservableZip
import login.StreamFunctions
import app.dispatch3.TaskDispatcher
import com.talsatro.nortevan.db.FunctionConsumer
import com.talsatro.nortevan.db.dao.TranslatableText3
import java.io.Serializable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * The emitter is mapped and shared once. Each source item switches to that shared stream and drops
 * the previous inner subscription. The combined output is delayed by 100 ms on the scheduler and
 * then shared again.
 */
fun timeoutRetry(
    source: pg.g_2<*>,
    emitter: pg.g_2<*>,
    scheduler: pg.o_2
): cg.c_2<Any> {
    val isTextOver = StreamFunctions(16)
    val cached = cacheSubscribe((emitter as pg.g_2<Any>).map(TaskDispatcher(isTextOver) as io.reactivex.functions.Function<Any, Any>))
    val mapper = { _: Any -> cached.hide() } // BookingFlowFunctions(cached, 10)'s case, which takes an RxJava 3 stream
    return cacheSubscribe(
        source.switchMap { RxFunctionAdapter(mapper, 16).apply(it) as pg.i<Any> }
            .delay(100L, TimeUnit.MILLISECONDS, scheduler)
    )
}

/**
 * combineLatest emits only after all three sources have emitted at least once, and then again
 * whenever any of them emits.
 */
fun combineThree(
    s1: pg.g_2<*>,
    s2: pg.g_2<*>,
    s3: pg.g_2<*>
): pg.g_2<Any> =
    io.reactivex.Observable.combineLatest(
        io.reactivex.Observable.combineLatest(s1, s2, ObservableZip.INSTANCE),
        s3, LatestCombiner(4)
    )

/**
 * s1 is paired with s2, and s3 with s4, so nothing is emitted until all four sources have emitted.
 */
fun combineFour(
    s1: pg.g_2<*>,
    s2: pg.g_2<*>,
    s3: pg.g_2<*>,
    s4: pg.g_2<*>
): pg.g_2<Any> =
    io.reactivex.Observable.combineLatest(
        io.reactivex.Observable.combineLatest(
            s1, s2, ObservableZip.INSTANCE
        ),
        io.reactivex.Observable.combineLatest(s3, s4, ObservableZip.INSTANCE),
        LatestCombiner(5)
    )

/**
 * An item is dropped when the adapter judges it equal to the item just before it; nothing is
 * buffered for later subscribers.
 */
fun replayLatest(source: pg.g_2<Any>): dh.p_2<Any> =
    source.distinctUntilChanged(RxFunctionAdapter(ActionHandler(20), 14))

/**
 * Source items that arrive before tokenS has emitted are dropped. value is passed to the combiner
 * along with each pair.
 */
fun switchToToken(source: pg.g_2<Any>, tokenS: pg.g_2<*>, value: Any?): dh.p_2<Any> =
    source.withLatestFrom(tokenS, RxFunctionAdapter(MultiCaseFunction2(0, value), 7))

fun pg.g_2<*>.zipWithOther(other: pg.g_2<*>): dh.f0_2<Any> =
    zipWithMapper(other, StreamFunctions(20))

fun pg.g_2<*>.zipWithMapper(other: pg.g_2<*>, mapper: (Any?) -> Any?): dh.f0_2<Any> {
    val combined = skipUntilOther(other)
    val mapped = combined.filter(RxFunctionAdapter(ChallengeFunctions(mapper, 27), 19))
    return mapped.map(RxFunctionAdapter(StreamFunctions(18), 20))
}

fun pg.g_2<*>.materializeLatest(): dh.f0_2<Any> {
    val mapped = (this as pg.g_2<Any>).filter(RxFunctionAdapter(StreamFunctions(8), 2))
    return mapped.map(RxFunctionAdapter(StreamFunctions(9), 3))
}

/**
 * Errors from the mapped stream are replaced by the fallback stream from resumer(). hide() keeps
 * callers from seeing the concrete type of the operator chain.
 */
fun pg.g_2<*>.singleOrDefault(): dh.n0_2<Any> {
    val filtered = (this as pg.g_2<Any>).map(RxFunctionAdapter(StreamFunctions(19), 25))
    val mapped = filtered.onErrorResumeNext(RxCallbackAdapter(6, StreamFunctions(23)).resumer())
    return mapped.hide()
}

fun pg.g_2<*>.distinctSequence(): dh.n0_2<Any> {
    val filtered = (this as pg.g_2<Any>).map(RxFunctionAdapter(StreamFunctions(7), 6))
    val mapped = filtered.onErrorResumeNext(RxFunctionAdapter(StreamFunctions(12), 15).resumer())
    return mapped.hide()
}

fun pg.g_2<*>.takeUntilOther(other: pg.i<*>): dh.p_2<Any> =
    (this as pg.g_2<Any>).withLatestFrom(other as pg.i<Any>, RxFunctionAdapter(ActionHandler(19), 10))

fun pg.g_2<*>.combineWithSource(source2: pg.g_2<*>): pg.g_2<Any> =
    io.reactivex.Observable.combineLatest(this, source2, LatestCombiner(6))

fun pg.g_2<*>.skipUntilOther(other: pg.i<*>): dh.p_2<Any> =
    (this as pg.g_2<Any>).withLatestFrom(other as pg.i<Any>, RxFunctionAdapter(ActionHandler(18), 5))

fun ug.e_2<Any?>.callback(value: Any?) {
    accept(value)
}

fun callBackgroundFun(
    source: pg.g_2<*>,
    apiGet: (Any?, Any?) -> Any?,
    scheduler: pg.o_2
): dh.f0_2<Any> {
    // Shared state between the request, retry and reset steps
    val state = kotlin.jvm.internal.Ref.BooleanRef()
    // Requests arrive through the infix subscribeWith below. An upstream error therefore goes to
    // the missing-error handler, and when the upstream completes the relay stays open for re-sent
    // requests.
    val requests = com.jakewharton.rxrelay2.BehaviorRelay.create<Any?>()
    (source as pg.g_2<Any>).filter(RxCallbackAdapter(1, RetryStateFunctions(state, 2)))
        .subscribeWith(requests)
    // flatMapSingle runs the Single of every request at the same time, so responses can arrive in
    // a different order from their requests.
    val responses = requests.flatMapSingle { RxCallbackAdapter(2, ApiCallFunctions(2, apiGet)).apply(it!!) as io.reactivex.Single<Any> }
    val retried = responses.doOnNext(
        RxCallbackAdapter(3, ScheduledRandomDelay(state, scheduler, requests, 1))
    )
    val tracked = retried.filter(RxCallbackAdapter(4, RetryStateFunctions(state, 3)))
    return tracked.map(RxCallbackAdapter(5, StreamFunctions(24)))
}

fun cacheSubscribe(
    cached: pg.g_2<*>
): cg.c_2<Any> {
    val ref = AtomicReference<Any?>()
    val published = (cached as pg.g_2<Any>).publish()
    // refCount shares one upstream subscription. The permanent subscriber added on the next line
    // connects it at once and keeps it connected. Later subscribers miss earlier items, because
    // publish does not replay them.
    val shared = published.refCount()
    shared.subscribeNext(StreamFunctions(13))
    return shared
}

fun cacheSubscribeBuffered(
    cached: pg.g_2<*>
): cg.c_2<Any> {
    // Appending never() keeps the shared stream from completing, and replay(1) gives each new
    // subscriber the latest item.
    val source = io.reactivex.Observable.concat(cached as pg.g_2<Any>, io.reactivex.Observable.never())
    io.reactivex.internal.functions.ObjectHelper.verifyPositive(1, "bufferSize")
    val ref = AtomicReference<Any?>()
    val replayed = source.replay(1)
    val shared = replayed.refCount()
    shared.subscribeNext(StreamFunctions(13))
    return shared
}

/**
 * Subscribers get PendingValue(null) before the first mapped item.
 */
fun firstEmission(e: pg.g_2<*>): pg.g_2<Any> =
    (e as pg.g_2<Any>).map(RxFunctionAdapter(StreamFunctions(15), 13))
        .startWith(
            PendingValue(null)
        )

/**
 * The Disposable is discarded, so the subscription lasts until the stream ends. Errors go to
 * RxJava's ON_ERROR_MISSING handler.
 */
fun pg.g_2<*>.subscribeNext(
    onNext: (Any?) -> Any?
) {
    (this as pg.g_2<Any>).subscribe(
        FunctionConsumer(onNext, 4),
        io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
        io.reactivex.internal.functions.Functions.EMPTY_ACTION
    )
}

infix fun <T : Any> pg.g_2<T>.subscribeWith(
    onNext: ug.e_2<in T>
) {
    subscribe(
        onNext,
        io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
        io.reactivex.internal.functions.Functions.EMPTY_ACTION
    )
}

fun pg.g_2<Any>.subscribeAfter(
    communicator: pg.g_2<*>,
    onNext: ug.e_2<Any>
) {
    // Items that arrive before communicator first emits are dropped.
    this.skipUntil(communicator).subscribe(
        onNext,
        io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
        io.reactivex.internal.functions.Functions.EMPTY_ACTION
    )
}

fun pg.g_2<Any>.queryWithArgs(
    serializable: Serializable?,
    string: Serializable?
): dh.f0_2<Any> {
    // scan emits its Pair(null, null) seed first, so the filter sees that seed before any folded
    // value.
    val scanned = scan<Any>(Pair(null, null), RxFunctionAdapter(ActionHandler(22), 21))
    val filtered = (
        scanned).filter(
        RxFunctionAdapter(TranslatableText3(11, serializable, string), 22),
    )
    return filtered.map(RxFunctionAdapter(StreamFunctions(21), 23))
}

fun pg.g_2<*>.compareWith(
    o1: pg.g_2<*>
): dh.f0_2<Any> {
    val combined = skipUntilOther(o1)
    val mapped = combined.filter(RxFunctionAdapter(StreamFunctions(10), 8))
    return mapped.map(RxFunctionAdapter(StreamFunctions(11), 9))
}
