/*
 * Accepts a refresh event only when its state is a LoadingState.
 */
package com.talsatro.nortevan.appmodel

import states.LoadingState

object RefreshPredicate2 : (AppEvent.User.Refresh) -> Boolean {
    override operator fun invoke(event: AppEvent.User.Refresh): Boolean {
        return event.state is LoadingState
    }
}
