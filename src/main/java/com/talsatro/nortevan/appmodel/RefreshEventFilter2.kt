/*
 * Matches refresh events whose payload is a products refresh.
 */
package com.talsatro.nortevan.appmodel

import app.navigation.ProductsRefresh as RefreshProducts

object RefreshEventFilter2 : (AppEvent.User.Refresh) -> Boolean {
    override fun invoke(it: AppEvent.User.Refresh): Boolean {
        return it.payload is RefreshProducts
    }
}
