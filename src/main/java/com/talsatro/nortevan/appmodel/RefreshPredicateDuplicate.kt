/*
 * Same check as RefreshPredicate: true only when the refresh target is a RefreshPersonalTrainings
 * instance.
 */
package com.talsatro.nortevan.appmodel

import app.navigation.RefreshPersonalTrainings as TrainingsRefreshTarget

object RefreshPredicateDuplicate : Function1<AppEvent.User.Refresh, Boolean> {

    override fun invoke(refresh: AppEvent.User.Refresh): Boolean {
        return refresh.target is TrainingsRefreshTarget
    }
}
