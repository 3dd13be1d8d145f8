/*
 * True only for refresh events whose payload is RefreshPerfectScore, imported here under the alias
 * PerfectScoreRefresh.
 */
package com.talsatro.nortevan.appmodel

import app.navigation.RefreshPerfectScore as PerfectScoreRefresh

object PerfectScoreRefreshPredicate : (AppEvent.User.Refresh) -> Boolean {
    override fun invoke(it: AppEvent.User.Refresh): Boolean = it.payload is PerfectScoreRefresh
}
