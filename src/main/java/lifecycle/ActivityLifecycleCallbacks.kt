package lifecycle

import com.google.common.util.concurrent.ListenableFuture

/** The future that a [futures.Resolver] completes (async.FutureAdapter.adapt makes it). */
interface ActivityLifecycleCallbacks : ListenableFuture<Any?>
