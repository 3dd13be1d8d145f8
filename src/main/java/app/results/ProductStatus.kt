package app.results

/** A pending order's payment status as the server answered it: the call's answer ([app.result.ActionResult]) of a ProductPaymentStatus, read through `value`. */
typealias ProductStatus = app.result.ActionResult
