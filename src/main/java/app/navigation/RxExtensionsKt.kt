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
 * Source values are mapped through a function built on the cached emitter stream, then passed to p
 * with 100 ms on the given scheduler, and shared via cacheSubscribe.
 */
fun timeoutRetry(
    source: pg.g_2,
    emitter: pg.g_2,
    scheduler: pg.o_2
): cg.c_2 {
    val isTextOver = StreamFunctions(16)
    val cached = cacheSubscribe(dh.f0_2(emitter, TaskDispatcher(isTextOver), 3))
    val mapper = BookingFlowFunctions(cached, 10)
    return cacheSubscribe(
        source.M(RxFunctionAdapter(mapper, 16))
            .p(100L, TimeUnit.MILLISECONDS, scheduler)
    )
}

/**
 * s1 and s2 are combined through ObservableZip first, and only that result is combined with s3
 * through StringResolver(4).
 */
fun combineThree(
    s1: pg.g_2,
    s2: pg.g_2,
    s3: pg.g_2
): pg.g_2 =
    pg.g_2.l(
        pg.g_2.l(s1, s2, ObservableZip.INSTANCE),
        s3, StringResolver(4)
    )

/**
 * The pairs s1/s2 and s3/s4 are combined separately, and the two results are then joined by
 * StringResolver(5).
 */
fun combineFour(
    s1: pg.g_2,
    s2: pg.g_2,
    s3: pg.g_2,
    s4: pg.g_2
): pg.g_2 =
    pg.g_2.l(
        pg.g_2.l(
            s1, s2, ObservableZip.INSTANCE
        ),
        pg.g_2.l(s3, s4, ObservableZip.INSTANCE),
        StringResolver(5)
    )

fun replayLatest(source: pg.g_2): dh.p_2 =
    dh.p_2(source, wg.c_2.a, RxFunctionAdapter(ActionHandler(20), 14), 0)

fun switchToToken(source: dh.a_2, tokenS: pg.g_2, value: Any?): dh.p_2 =
    source.P(tokenS, RxFunctionAdapter(MultiCaseFunction2(0, value), 7))

fun pg.g_2.zipWithOther(other: pg.g_2): dh.f0_2 =
    zipWithMapper(other, StreamFunctions(20))

fun pg.g_2.zipWithMapper(other: pg.g_2, mapper: (Any?) -> Any?): dh.f0_2 {
    val combined = skipUntilOther(other)
    val mapped = dh.a0_2(combined, RxFunctionAdapter(ChallengeFunctions(mapper, 27), 19), 0)
    return dh.f0_2(mapped, RxFunctionAdapter(StreamFunctions(18), 20), 3)
}

fun pg.g_2.materializeLatest(): dh.f0_2 {
    val mapped = dh.a0_2(this, RxFunctionAdapter(StreamFunctions(8), 2), 0)
    return dh.f0_2(mapped, RxFunctionAdapter(StreamFunctions(9), 3), 3)
}

fun pg.g_2.singleOrDefault(): dh.n0_2 {
    val filtered = dh.f0_2(this, RxFunctionAdapter(StreamFunctions(19), 25), 3)
    val mapped = dh.f0_2(filtered, RxCallbackAdapter(6, StreamFunctions(23)), 4)
    return dh.n0_2(mapped, 1)
}

fun pg.g_2.distinctSequence(): dh.n0_2 {
    val filtered = dh.f0_2(this, RxFunctionAdapter(StreamFunctions(7), 6), 3)
    val mapped = dh.f0_2(filtered, RxFunctionAdapter(StreamFunctions(12), 15), 4)
    return dh.n0_2(mapped, 1)
}

fun pg.g_2.takeUntilOther(other: pg.i): dh.p_2 =
    P(other, RxFunctionAdapter(ActionHandler(19), 10))

fun pg.g_2.combineWithSource(source2: pg.g_2): pg.g_2 =
    pg.g_2.l(this, source2, StringResolver(6))

fun pg.g_2.skipUntilOther(other: pg.i): dh.p_2 =
    P(other, RxFunctionAdapter(ActionHandler(18), 5))

fun ug.e_2.callback(value: Any?) {
    accept(value)
}

fun callBackgroundFun(
    source: pg.g_2,
    apiGet: (Any?, Any?) -> Any?,
    scheduler: pg.o_2
): dh.f0_2 {
    // Shared state between the request, retry and reset steps
    val state = kotlin.jvm.internal.s_2()
    // requests is fed from source and is also passed, with state, to ScheduledRandomDelay, so both
    // the request step and the retry step reach the same stream.
    val requests = dg.c_2()
    dh.a0_2(source, RxCallbackAdapter(1, RetryStateFunctions(state, 2)), 0)
        .subscribeWith(requests)
    val responses = dh.f0_2(requests, RxCallbackAdapter(2, ApiCallFunctions(2, apiGet)), 1)
    val retried = dh.r_2(
        responses,
        RxCallbackAdapter(3, ScheduledRandomDelay(state, scheduler, requests, 1)),
        1
    )
    val tracked = dh.a0_2(retried, RxCallbackAdapter(4, RetryStateFunctions(state, 3)), 0)
    return dh.f0_2(tracked, RxCallbackAdapter(5, StreamFunctions(24)), 3)
}

/**
 * The returned stream already has one subscriber attached here, so upstream is subscribed before
 * any caller subscribes.
 */
fun cacheSubscribe(
    cached: pg.g_2
): cg.c_2 {
    val ref = AtomicReference<Any?>()
    val publishSource = dh.y0_2(ref)
    val published = dh.z0_2(publishSource, cached, ref)
    val shared = cg.c_2(published)
    shared.subscribeNext(StreamFunctions(13))
    return shared
}

/**
 * Same shape as cacheSubscribe, but built on a replay source that uses the buffer factory
 * gf.b_2(9).
 */
fun cacheSubscribeBuffered(
    cached: pg.g_2
): cg.c_2 {
    val source = pg.g_2.n(cached, dh.s0.X)
    wg.c_2.b(1, "bufferSize")
    val bufferFactory = gf.b_2(9)
    val ref = AtomicReference<Any?>()
    val replaySource = dh.l1_2(ref, bufferFactory)
    val replayed = dh.o1(replaySource, source, ref, bufferFactory)
    val shared = cg.c_2(replayed)
    shared.subscribeNext(StreamFunctions(13))
    return shared
}

fun firstEmission(e: pg.g_2): pg.g_2 =
    dh.f0_2(e, RxFunctionAdapter(StreamFunctions(15), 13), 3)
        .I(
            PendingValue(null)
        )

fun pg.g_2.subscribeNext(
    onNext: (Any?) -> Any?
) {
    // Only onNext comes from the caller; the other two handlers are always the shared defaults
    // wg.c_2.e and wg.c_2.c.
    J(
        FunctionConsumer(onNext, 4),
        wg.c_2.e,
        wg.c_2.c
    )
}

fun pg.g_2.subscribeWith(
    onNext: ug.e_2
) {
    J(
        onNext,
        wg.c_2.e,
        wg.c_2.c
    )
}

fun pg.g_2.subscribeAfter(
    communicator: pg.g_2,
    onNext: ug.e_2
) {
    dh.a0_2(this, communicator, 5).J(
        onNext,
        wg.c_2.e,
        wg.c_2.c
    )
}

fun pg.g_2.queryWithArgs(
    serializable: Serializable?,
    string: Serializable?
): dh.f0_2 {
    // G starts from Pair(null, null), so the first value is combined with two nulls before the
    // serializable and string check.
    val scanned = G(Pair(null, null), RxFunctionAdapter(ActionHandler(22), 21))
    val filtered = dh.a0_2(
        scanned,
        RxFunctionAdapter(TranslatableText3(11, serializable, string), 22),
        0
    )
    return dh.f0_2(filtered, RxFunctionAdapter(StreamFunctions(21), 23), 3)
}

fun pg.g_2.compareWith(
    o1: pg.g_2
): dh.f0_2 {
    val combined = skipUntilOther(o1)
    val mapped = dh.a0_2(combined, RxFunctionAdapter(StreamFunctions(10), 8), 0)
    return dh.f0_2(mapped, RxFunctionAdapter(StreamFunctions(11), 9), 3)
}
