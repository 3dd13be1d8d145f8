package com.talsatro.nortevan.appmodel

import app.availability.RefreshAvailability
import app.refresh.RefreshAll

/** Accepts a refresh of the trainer's availability, or of everything. */
object RefreshEventFilter3 : (AppEvent.User.Refresh) -> Boolean {
    override fun invoke(refresh: AppEvent.User.Refresh): Boolean =
        refresh.payload == RefreshAvailability || refresh.payload == RefreshAll
}
