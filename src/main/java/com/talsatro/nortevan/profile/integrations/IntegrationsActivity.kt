/*
 * Hosts the integrations screen, with bottom navigation and a toolbar, bound to the view model
 * from the app's provider. It also takes an OAuth redirect delivered as a new intent. Its query
 * parameters become a ConnectIntegration event, which is pushed into the view model's event
 * stream.
 */
package com.talsatro.nortevan.profile.integrations

import android.content.Intent
import android.os.Bundle
import com.talsatro.nortevan.data.OAuthParameter
import integrations.ConnectIntegration
import integrations.IntegrationsScreen
import logging.ScreenEventLogging
import app.navigation.ActivityUtils
import app.navigation.EventLogger
import support.ScreenBinder
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity
import app.wiring.EventHub

class IntegrationsActivity : EdgeToEdgeActivity() {

    private val viewModel: EventHub = AppProviders.integrationsProvider.lazyStore.value

    private val binding: IntegrationsScreen by lazy { IntegrationsScreen(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToRoot(binding)
        ScreenBinder.bind(this, viewModel, binding)
        ScreenEventLogging.logScreenEvents(
            this,
            binding,
            AppProviders.eventLoggerFactory(this),
            EventLogger.Companion::toLogEvent
        )
        ScreenBinder.bindBottomNavigation(this, binding.bottomNavigation)
        setSupportActionBar(binding.toolbar)
        ActivityUtils.setupActionBar(this)
    }

    /**
     * Only intents delivered to an instance that already exists arrive here, and an intent without
     * a data URI is ignored.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.data?.let {
            when {
                "oauth_token" in it.queryParameterNames && "oauth_verifier" in it.queryParameterNames -> {
                    viewModel.eventS.accept(
                        ConnectIntegration(
                            OAuthParameter.OAuth1(
                                it.getQueryParameter("oauth_token")!!,
                                it.getQueryParameter("oauth_verifier")!!
                            )
                        )
                    )
                }
                "code" in it.queryParameterNames -> {
                    viewModel.eventS.accept(ConnectIntegration(OAuthParameter.OAuth2(it.getQueryParameter("code")!!)))
                }
            }
        }
    }
}
