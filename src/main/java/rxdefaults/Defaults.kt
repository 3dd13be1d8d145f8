package rxdefaults

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

/** The handlers a subscription gets when its caller has none of its own. */
object Defaults {

    /** Sends the error to RxJava's global error handler, as a subscription without onError does. */
    @JvmField
    val errorHandler: Consumer<in Throwable> = Functions.ON_ERROR_MISSING

    /** Does nothing. */
    @JvmField
    val emptyAction: Action = Functions.EMPTY_ACTION
}
