package functions

import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

/** Error consumers of subscriptions. */
object ErrorHandlers {
    /**
     * For a subscription that expects no error: an error is reported to RxJavaPlugins' handler as
     * not implemented, as RxJava does when no error consumer is given.
     */
    @JvmField
    val onErrorMissing: Consumer<Throwable> = Consumer { RxJavaPlugins.onError(OnErrorNotImplementedException(it)) }
}
