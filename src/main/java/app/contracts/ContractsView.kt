/*
 * Renders the contracts screen and reports user actions. Construction inflates the layout and
 * resolves the required child views. It then routes buy-button clicks, swipe refreshes and adapter
 * list changes through their mappers into eventS. accept turns each ContractsState into a flat
 * list of status headers and contracts for the adapter. It sets the empty-state group, refresh
 * spinner and buy button from the same state, and a null state counts as no contracts, not
 * refreshing and no buy option.
 */
package app.contracts

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.events.EventSource
import app.events.EventSubject
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.forwardTo
import app.support.clicks
import app.support.inflateLayout
import app.support.refreshes
import app.support.setupTitle
import app.views.ViewLookup
import app.wiring.AppProviders
import app.wiring.EventSink
import app.contracts.ContractsViewEvents as EventMappers
import com.talsatro.nortevan.profile.contracts.ContractStatus
import com.google.android.material.appbar.AppBarLayout
import com.nortevan.perfectgymgo2.babelgroup.R

class ContractsView(context: Context) : ConstraintLayout(context, null), EventSink {

    override val eventS: EventSource<Any> = EventSubject()

    private val adapter = MultiTypeAdapter(context, 0)

    private val buyContractButton: Button

    private val noPaymentGroup: Group

    private val swipeToRefresh: SwipeRefreshLayout

    val toolbar: Toolbar

    init {
        inflateLayout(R.layout.contracts_screen, true)

        // every view of the layout is required, a missing one throws
        requireChildView(R.id.appBarLayout) as AppBarLayout
        buyContractButton = requireChildView(R.id.buyContractButton) as Button
        noPaymentGroup = requireChildView(R.id.contractNoPaymentGroup) as Group
        requireChildView(R.id.contractNoPaymentPlanDescription) as TextView
        requireChildView(R.id.contractNoPaymentPlanTitle) as TextView
        requireChildView(R.id.contractsBackground) as ImageView
        requireChildView(R.id.contractsNoItems) as ImageView
        val contractsRecycler = requireChildView(R.id.contractsRecycler) as RecyclerView
        swipeToRefresh = requireChildView(R.id.contractsSwipeToRefresh) as SwipeRefreshLayout
        toolbar = requireChildView(R.id.toolbar) as Toolbar

        toolbar.setupTitle(R.string.android_contracts_title)

        buyContractButton.clicks().map(EventMappers.contractDetailsClicked).forwardTo(eventS)
        swipeToRefresh.refreshes().map(EventMappers.swipeClicked).forwardTo(eventS)

        contractsRecycler.adapter = adapter
        // Each value from the adapter's differ is mapped and forwarded as an event.
        adapter.differ.map(EventMappers.contractItemsChanged).forwardTo(eventS)
    }

    /**
     * Looks a view up by id below this layout and fails fast, naming the resource, if it is
     * absent.
     */
    private fun requireChildView(id: Int): View =
        ViewLookup.findChildView(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun accept(value: Any?) { val state = value as ContractsState?
        val stateContracts = state?.contracts ?: emptyList()

        val items = mutableListOf<Any>() // contracts + headers

        // ContractStatus.valueOf throws IllegalArgumentException when a status string matches no
        // constant, so one unknown status aborts the whole render.
        val contracts = stateContracts.map {
            Contract(
                id = it.id,
                name = it.name,
                status = ContractStatus.valueOf(it.status),
            )
        }

        // A header is added only where the status differs from the previous contract, so grouping
        // depends on the incoming order: statuses A, A, B, A give header A, c1, c2, header B, c3,
        // header A, c4.
        contracts.forEachIndexed { index, contract ->
            // add header
            val isPreviousSameStatus = if (index != 0) {
                contracts[index - 1].status == contract.status
            } else {
                false
            }

            if (!isPreviousSameStatus) {
                // Initialization is requested before the application provider is read; strings
                // come from the current activity when there is one, otherwise from the
                // application.
                AppProviders.ensureInitialized()
                val headerRes = contract.status.headerRes
                val args = arrayOf<Any>()
                val resourceContext = CurrentActivityHolder.activity
                    ?: AppProviders.provideApplication.application
                items.add(
                    HeaderItem(
                        name = resourceContext.getString(headerRes, *args),
                    ),
                )
            }

            // add contract
            items.add(contract)
        }

        val list = items.toList()

        adapter.setItems(list)

        // Every contract adds at least its own item, so the list is empty exactly when there are
        // no contracts.
        noPaymentGroup.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE

        // The spinner and the button show only on an explicit true, so a null state hides both.
        swipeToRefresh.isRefreshing = state?.isInProgress == true

        buyContractButton.visibility =
            if (state?.isBuyContractAvailable == true) View.VISIBLE else View.GONE
    }
}
