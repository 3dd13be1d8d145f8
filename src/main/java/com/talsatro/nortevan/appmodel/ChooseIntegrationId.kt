/*
 * Returns the Long id carried by a ChooseIntegration event.
 */
package com.talsatro.nortevan.appmodel

object ChooseIntegrationId {
    fun get(event: AppEvent.User.Integrations.ChooseIntegration): Long {
        return event.id;
    }
}
