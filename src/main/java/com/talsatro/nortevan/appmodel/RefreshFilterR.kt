/*
 * Refresh-event predicate returning true only when the source is RefreshProducts; non-Refresh
 * input fails the cast.
 */
package com.talsatro.nortevan.appmodel

import app.navigation.ProductsRefresh as RefreshProducts

object RefreshFilterR : ei.b_2<Any?, Any?> {
    override fun invoke(user: Any?): Any? {
        return (user as AppEvent.User.Refresh).source is RefreshProducts
    }
}
