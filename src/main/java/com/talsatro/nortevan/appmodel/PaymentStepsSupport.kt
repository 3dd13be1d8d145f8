package com.talsatro.nortevan.appmodel

import app.output.CapturedFunction

/**
 * The payment-id step over the pending orders' database call [ref]: the payment streams name the
 * call first and the step's [index] second (0 clears a dismissed payment's order, 1 the order of a
 * checked payment).
 */
fun PaymentIdFunction(ref: ei.b_2<Any, Any?>, index: Int): app.output.PaymentIdFunction =
    @Suppress("UNCHECKED_CAST")
    app.output.PaymentIdFunction(index, ref as CapturedFunction)
