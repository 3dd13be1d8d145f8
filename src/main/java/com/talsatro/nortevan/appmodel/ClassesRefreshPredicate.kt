/*
 * True for a user refresh event only when its payload is a ClassesRefresh.
 */
package com.talsatro.nortevan.appmodel

import refresh.ClassesRefresh

object ClassesRefreshPredicate : (AppEvent.User.Refresh) -> Boolean {
    override fun invoke(it: AppEvent.User.Refresh): Boolean = it.payload is ClassesRefresh
}
