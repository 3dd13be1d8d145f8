package app.booking.model

/** A call that answered, declared with the other call results. */
typealias ActionResult = app.result.ActionResult
