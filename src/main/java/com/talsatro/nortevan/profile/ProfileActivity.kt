/*
 * Profile screen: the view is added to the root and bound to the profile presenter and the event
 * logger. Then the view's bottom navigation, membership bar and toolbar are wired.
 */
package com.talsatro.nortevan.profile

import android.os.Bundle
import app.notifications.settings.ProfileView
import screen.bindBottomNavigation
import screen.bindMembershipBar
import screen.bindPresenter
import ui.bindLogger
import app.navigation.EventLogger
import app.wiring.EdgeToEdgeActivity
import wiring.Presenter
import wiring.Providers

class ProfileActivity : EdgeToEdgeActivity() {

    /**
     * Fetched when the activity object is constructed, before onCreate.
     */
    private val presenter: Presenter = Providers.profilePresenter.lazyValue.value
    /**
     * ProfileView needs the activity as its context, so creation is deferred until first access in
     * onCreate.
     */
    private val viewModel by lazy { ProfileView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addToRoot(viewModel)
        bindPresenter(presenter, viewModel)
        bindLogger(viewModel, Providers.logger(this), EventLogger.Companion::toLogEvent)

        viewModel.run {
            bindBottomNavigation(bottomNavigation)
            bindMembershipBar(profileMembershipBar)
            setupToolbar(toolbar)
        }
    }
    companion object { const val DEFAULT_FLAG = 0 }
}
