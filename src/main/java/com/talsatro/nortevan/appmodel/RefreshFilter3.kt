/*
 * Accepts only refresh events whose target is a user scope.
 */
package com.talsatro.nortevan.appmodel

import refresh.UserScope

object RefreshFilter3 : ei.b_2<AppEvent.User.Refresh, Boolean> {

	override fun invoke(refresh: AppEvent.User.Refresh): Boolean {
		return refresh.target is UserScope
	}
}
