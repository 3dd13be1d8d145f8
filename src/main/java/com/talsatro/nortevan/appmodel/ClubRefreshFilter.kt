package com.talsatro.nortevan.appmodel

import app.refresh.RefreshAll
import app.refresh.RefreshProducts
import app.refresh.RefreshProducts2

/** Accepts a refresh of the products (their discounted prices in the club), or of everything. */
object ClubRefreshFilter : (AppEvent.User.Refresh) -> Boolean {
    override fun invoke(refresh: AppEvent.User.Refresh): Boolean =
        refresh.payload == RefreshProducts || refresh.payload == RefreshProducts2 || refresh.payload == RefreshAll
}
