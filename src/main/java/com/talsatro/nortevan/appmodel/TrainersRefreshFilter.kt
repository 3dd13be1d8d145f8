package com.talsatro.nortevan.appmodel

import app.refresh.RefreshAll
import e5.PtRefresh

/**
 * Accepts a refresh of everything or of the personal trainings (whose screens list the
 * trainers); other refreshes leave the trainers as they are.
 */
object TrainersRefreshFilter : (AppEvent.User.Refresh) -> Boolean {
    override fun invoke(refresh: AppEvent.User.Refresh): Boolean =
        refresh.payload is RefreshAll || refresh.payload is PtRefresh
}
