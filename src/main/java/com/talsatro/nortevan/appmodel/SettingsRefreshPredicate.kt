/*
 * True for a user refresh event only when its payload is a SettingsRefresh.
 */
package com.talsatro.nortevan.appmodel

import refresh.SettingsRefresh

object SettingsRefreshPredicate : (AppEvent.User.Refresh) -> Boolean {
    override fun invoke(it: AppEvent.User.Refresh): Boolean = it.payload is SettingsRefresh
}
