package app.flow

/** A call that failed, with the message to show. */
typealias ErrorResult = app.result.ErrorResult
