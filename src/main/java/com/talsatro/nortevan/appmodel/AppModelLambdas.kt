package com.talsatro.nortevan.appmodel

/** Lambdas of the app model's flows that are handed on as values. */
object AppModelLambdas {

    /** The refreshes of the products. */
    val refreshFilter: (AppEvent.User.Refresh) -> Boolean = RefreshEventFilter2
}
