package app.data.functions

import app.result.ErrorResult

/** A failed payment call (a link or a status request), as the failure mappers of this package take it. */
typealias AnyFailure = ErrorResult

/** Whether the failure is shown to the user: a failed call is always an error to show, as a failed fetch is. */
val ErrorResult.shouldDisplay: Boolean
    get() = true
