package async

/** A future that callbacks can be added to. */
typealias FutureHandle = com.google.common.util.concurrent.ListenableFuture<Any?>
