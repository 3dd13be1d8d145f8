/*
 * Shows the confirm-email step of the membership search: onCreate builds a
 * FindMembershipConfirmEmailView, sets it as content and binds it to its event hub's value and an
 * event logger, with no toolbar and no shared ActivityUtils setup.
 */
package com.talsatro.nortevan.membership.find.confirm

import android.os.Bundle
import binding.ModelBinder
import confirmemail.FindMembershipConfirmEmailView
import app.navigation.EventLogger
import support.ScreenBinder
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity

class FindMembershipConfirmEmailActivity : EdgeToEdgeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = FindMembershipConfirmEmailView(this)
        setContentView(contentView)
        ModelBinder.bind(this, AppProviders.findMembershipConfirmEmailEventHub.lazyValue.value, contentView)
        ScreenBinder.bind(this, contentView, AppProviders.eventLoggerProvider(this), EventLogger.Companion::toLogEvent)
    }
}
