/*
 * Shows one contract's details: onCreate adds the view, sets up its toolbar and the system bars,
 * then binds a lazily built presenter hub to the view and logs the view's events. The hub comes
 * from ProviderFactory kind 0, which runs ContractDetailsModelFunction.
 */
package com.talsatro.nortevan.profile.contracts.details

import android.os.Bundle
import app.contract.payment.ContractDetailsView
import app.navigation.EventLogger
import app.navigation.ProviderFactory
import app.wiring.ContractDetailsModelFunction
import app.wiring.EdgeToEdgeActivity
import app.wiring.EventHub
import screen.bindPresenter
import ui.bindLogger
import util.setupSystemBars
import wiring.Providers

/** The details of one of the member's contracts, drawn from the contract details model. */
class ContractDetailsActivity : EdgeToEdgeActivity() {

    @Suppress("UNCHECKED_CAST")
    private val presenter: EventHub by lazy {
        // The lambda gets untyped output and events; the casts give them their types, and each
        // event passes through modelEventOf before the model function sees it.
        ProviderFactory(0, { output: Any?, events: Any? ->
            ContractDetailsModelFunction(output as app.output.AppModelOutput, (events as io.reactivex.Observable<Any>).map { app.contractdetails.modelEventOf(it) })
        }).invoke() as EventHub
    }
    private val viewModel by lazy { ContractDetailsView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addToRoot(viewModel)
        setupToolbar(viewModel.getToolbar())
        setupSystemBars()
        bindPresenter(presenter, viewModel)
        // Each of the view's events is turned into a log entry by EventLogger's toLogEvent.
        bindLogger(viewModel, Providers.logger(this), EventLogger.Companion::toLogEvent)
    }
}
