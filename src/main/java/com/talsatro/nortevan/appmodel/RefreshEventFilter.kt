package com.talsatro.nortevan.appmodel

import refresh.RefreshReferrals

/**
 * Accepts a refresh only when its event type is RefreshReferrals.
 */
object RefreshEventFilter : (AppEvent.User.Refresh) -> Boolean {
    override fun invoke(refresh: AppEvent.User.Refresh): Boolean = refresh.eventType is RefreshReferrals
}
