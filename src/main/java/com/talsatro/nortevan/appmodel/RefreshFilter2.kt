/*
 * Accepts a Refresh event only when its target is a RefreshTarget; any other input type throws
 * ClassCastException.
 */
package com.talsatro.nortevan.appmodel

import events.RefreshTarget

object RefreshFilter2 : Function1<Any, Boolean> {
    override fun invoke(ev: Any): Boolean {
        val refreshEvent = ev as AppEvent.User.Refresh
        return refreshEvent.target is RefreshTarget
    }
}
