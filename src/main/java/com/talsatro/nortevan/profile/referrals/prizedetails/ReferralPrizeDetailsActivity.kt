/*
 * Hosts the referral prize details screen. onCreate attaches a ReferralsPrizeDetailsView, sets up
 * its toolbar and light status-bar icons, and then connects the presenter and the event logger to
 * that view.
 */
package com.talsatro.nortevan.profile.referrals.prizedetails

import android.os.Bundle
import presentation.bindPresenter
import referrals.ReferralsPrizeDetailsView
import support.bindEventLogging
import app.navigation.EventLogger
import app.navigation.ActivityUtils.setLightStatusBarIcons
import util.toLogEvent
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity

class ReferralPrizeDetailsActivity : EdgeToEdgeActivity() {

    private val presenter = AppProviders.referralPrizeDetails.presenter.value
    private val viewBinding = lazy { ReferralsPrizeDetailsView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToRoot(viewBinding.value)
        setupToolbar(viewBinding.value.toolbar)
        setLightStatusBarIcons(this)
        // Binding comes last, so the presenter and logger get a view that has already been added
        // to the root and given its toolbar.
        bindPresenter(this, presenter, viewBinding.value)
        bindEventLogging(this, viewBinding.value, AppProviders.eventLogger(this), EventLogger.Companion::toLogEvent)
    }
}
