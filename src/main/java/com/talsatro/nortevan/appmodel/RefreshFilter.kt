/*
 * Predicate that accepts refresh events whose lens is a LocationLens.
 */
package com.talsatro.nortevan.appmodel

import refresh.LocationLens

object RefreshFilter : (AppEvent.User.Refresh) -> Boolean {
    override fun invoke(event: AppEvent.User.Refresh): Boolean = event.lens is LocationLens
}
