/*
 * Hosts the referrals screen. onCreate adds a ReferralsView to the root, styles its toolbar and
 * status bar, and then binds the presenter and event logging to that view.
 */
package com.talsatro.nortevan.profile.referrals

import android.os.Bundle
import presentation.bindPresenter
import app.referral.ReferralsView
import support.bindEventLogging
import app.navigation.EventLogger
import app.navigation.ActivityUtils.setLightStatusBarIcons
import util.toLogEvent
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity

class ReferralsActivity : EdgeToEdgeActivity() {

    /**
     * Taken from AppProviders when the activity is constructed, before onCreate, so it already
     * exists when the view is bound to it.
     */
    private val presenter = AppProviders.referrals.presenter.value
    private val viewBinding = lazy { ReferralsView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToRoot(viewBinding.value)
        setupToolbar(viewBinding.value.toolbar)
        setLightStatusBarIcons(this)
        bindPresenter(this, presenter, viewBinding.value)
        bindEventLogging(this, viewBinding.value, AppProviders.eventLogger(this), EventLogger.Companion::toLogEvent)
    }
}
