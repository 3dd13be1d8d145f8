/*
 * Hosts the products screen. It builds ProductsScreenView lazily, binds it to the presenter from
 * AppProviders.productsModule, and forwards lifecycle and intent signals to that presenter as
 * events. State emissions are observed on the main thread and held in compositeDisposable until
 * onDestroy clears them.
 */
package com.talsatro.nortevan.profile.products

import app.timeline.ListenerHolder
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import app.tracking.StateHandler
import app.support.bindEventLogging
import app.navigation.EventLogger
import app.navigation.applyWindowInsets
import app.navigation.send
import app.classes.ErrorHandler
import app.products.state.ChangeQuery
import app.products.state.IntentDataReceived
import app.products.state.OnLoad
import app.products.state.ProductsScreenView
import app.products.state.SelectTab
import rg.MainThreadSchedulers
import sg.CompositeDisposable
import yl.bindPresenter
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity

class ProductsActivity() : EdgeToEdgeActivity() {

    /**
     * Resolved when the activity object is constructed, before onCreate runs.
     */
    private val presenter = AppProviders.productsModule.presenterLazy.value
    private val compositeDisposable = CompositeDisposable()
    private var isActive = true

    private val binding = lazy { ProductsScreenView(this) }

    private val backPressedCallback = ListenerHolder(this, 9)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding.value first creates the view here; the toolbar and the later bindings all use
        // this same instance.
        setScreen(binding.value)
        setSupportActionBar(binding.value.toolbar)
        applyWindowInsets()
        compositeDisposable.add(
            presenter.states()
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(StateHandler(21, this), ErrorHandler(27))
        )
        // Registered with the activity as lifecycle owner, so the dispatcher drops the callback
        // once the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        bindPresenter(presenter, binding.value)
        bindEventLogging(
            binding.value,
            AppProviders.eventLoggerFactory(this),
            EventLogger.Companion::toLogEvent
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Routes the toolbar home button through the dispatcher, so it runs the same back
            // handling as system back, including backPressedCallback.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Sent on every start, so returning to the screen triggers another load.
        presenter.eventS.send(OnLoad)
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        // Resets the query to an empty string while the activity is being torn down.
        presenter.eventS.send(ChangeQuery(""))
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only intents that carry data switch tabs. The tab is fixed to BOUGHT, so tabIndex is
        // always 1, which matches BOUGHT's position after AVAILABLE.
        if (intent.data != null) {
            presenter.eventS.send(IntentDataReceived)
            val screenView = binding.value
            val tab = Products.ProductsTab.BOUGHT
            val tabIndex = if (tab == Products.ProductsTab.AVAILABLE) 0 else 1
            // The tab strip is selected directly and the presenter is told through SelectTab,
            // keeping the two in step; if getTabAt returns null, the selection is skipped.
            screenView.viewBinding.tabLayout.getTabAt(tabIndex)?.select()
            presenter.eventS.send(SelectTab(tab))
        }
    }

}
