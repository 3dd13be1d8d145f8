/*
 * True for a user refresh event only when its payload is a LoadingRefresh.
 */
package com.talsatro.nortevan.appmodel

import refresh.LoadingRefresh

object LoadingRefreshPredicate : (AppEvent.User.Refresh) -> Boolean {
    override fun invoke(it: AppEvent.User.Refresh): Boolean = it.payload is LoadingRefresh
}
