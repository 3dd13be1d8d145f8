package zg

import io.reactivex.Completable
import java.util.concurrent.Callable

/** A completable that runs [callable] when subscribed to; [kind] tells the call sites apart. */
fun b_2(kind: Int, callable: Callable<*>): Completable = Completable.fromCallable(callable)
