package app.data.functions

import com.talsatro.nortevan.appresult.FetchDataResult

/** A failed fetch of any value type, as the failure mappers of this package take it. */
typealias AnyFailure = FetchDataResult.Failure<*>

/** Whether the failure is shown to the user ([FetchDataResult.Failure.shouldDisplay]). */
val FetchDataResult.Failure<*>.shouldDisplay: Boolean
    get() = shouldDisplay()
