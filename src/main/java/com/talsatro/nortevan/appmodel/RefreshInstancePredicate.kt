/*
 * Accepts a refresh event only when its target is a ScreenRefreshTarget.
 */
package com.talsatro.nortevan.appmodel

import refresh.ScreenRefreshTarget

object RefreshInstancePredicate : Function1<AppEvent.User.Refresh, Boolean> {

    override fun invoke(refresh: AppEvent.User.Refresh): Boolean {
        return refresh.target is ScreenRefreshTarget
    }
}
