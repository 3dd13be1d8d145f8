package com.talsatro.nortevan.appmodel

import app.refresh.ActivitiesSource

/** Passes only the Refresh events of the activities (any other input type throws ClassCastException). */
object ActivitiesRefreshFilter : (Any?) -> Any? {
    override fun invoke(event: Any?): Any? = (event as AppEvent.User.Refresh).payload == ActivitiesSource
}
