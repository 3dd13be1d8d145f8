/*
 * Refresh-event filter: true only when the event's source is NotLoaded.
 */
package com.talsatro.nortevan.appmodel

import refresh.NotLoaded

object RefreshFilterN : ei.b_2<Any?, Any?> {
    override fun invoke(user: Any?): Any? {
        return (user as AppEvent.User.Refresh).source is NotLoaded
    }
}
