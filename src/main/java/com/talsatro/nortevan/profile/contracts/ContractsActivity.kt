/*
 * Contracts screen: the view is added to the root, its toolbar and the system bars are set up, and
 * it is bound to the presenter and the logger. On every start the presenter receives a SlotUnknown
 * event.
 */
package com.talsatro.nortevan.profile.contracts

import android.os.Bundle
import app.contracts.ContractsView
import app.contracts.SlotUnknown
import screen.bindPresenter
import ui.bindLogger
import app.navigation.EventLogger
import util.emitValue
import util.setupSystemBars
import app.wiring.EdgeToEdgeActivity
import wiring.Presenter
import wiring.Providers

class ContractsActivity : EdgeToEdgeActivity() {

    private val presenter: Presenter = Providers.contractsPresenter.lazyValue.value
    private val viewModel by lazy { ContractsView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addToRoot(viewModel)
        setupToolbar(viewModel.toolbar)
        setupSystemBars()
        bindPresenter(presenter, viewModel)
        bindLogger(viewModel, Providers.logger(this), EventLogger.Companion::toLogEvent)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, including each return to this screen, not only the first
        // creation.
        presenter.eventS emitValue SlotUnknown
    }

}
