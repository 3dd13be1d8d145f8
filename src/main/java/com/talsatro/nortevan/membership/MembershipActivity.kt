/*
 * Shows the membership screen by binding a MembershipView to the membership event hub's value and
 * an event logger; it sets no toolbar and skips ActivityUtils.setupActivity.
 */
package com.talsatro.nortevan.membership

import android.os.Bundle
import binding.ModelBinder
import app.mapping3.MembershipView
import app.navigation.EventLogger
import support.ScreenBinder
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity

class MembershipActivity : EdgeToEdgeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The view is constructed before super.onCreate is called.
        val contentView = MembershipView(this)
        super.onCreate(savedInstanceState)
        setContentView(contentView)
        ModelBinder.bind(this, AppProviders.membershipEventHub.lazyValue.value, contentView)
        ScreenBinder.bind(this, contentView, AppProviders.eventLoggerProvider(this), EventLogger.Companion::toLogEvent)
    }
}
