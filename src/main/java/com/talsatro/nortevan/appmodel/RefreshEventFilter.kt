/*
 * Accepts a refresh event only when its eventType is a RefreshReferrals.
 */
package com.talsatro.nortevan.appmodel

import app.navigation.ReferralsRefresh as RefreshReferrals

object RefreshEventFilter : (AppEvent.User.Refresh) -> Boolean {
    override fun invoke(refresh: AppEvent.User.Refresh): Boolean = refresh.eventType is RefreshReferrals
}
