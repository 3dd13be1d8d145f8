package pending

import com.google.common.util.concurrent.ListenableFuture

/** The future result of a request that may not be done yet; listeners run when it is. */
interface PendingResult : ListenableFuture<Any?>
