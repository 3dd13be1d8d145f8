package com.talsatro.nortevan.appmodel

import app.resources.TrainingsResource

/** Accepts a refresh of the personal trainings. */
object PersonalTrainingsRefreshPredicate : (AppEvent.User.Refresh) -> Boolean {
    override fun invoke(refresh: AppEvent.User.Refresh): Boolean = refresh.payload == TrainingsResource
}
