/*
 * Shows the bought products from a State and forwards refresh requests and product clicks as
 * events on eventS. init inflates and binds the layout before bindViews connects swipe-to-refresh,
 * the adapter and its item events. accept casts the incoming value and passes it to renderState,
 * which sets the spinner, the list contents and the empty view.
 */
package com.talsatro.nortevan.profile.products.bought

import app.contracts.MultiTypeAdapter
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.nortevan.perfectgymgo2.babelgroup.R
import com.nortevan.perfectgymgo2.babelgroup.databinding.ProductsBoughtViewBinding
import events.EventSubject
import navigation.forwardTo
import purchases.ClubSelected
import purchases.ProductsRefreshed
import app.products.state.State
import support.addDividerDecoration
import support.inflate
import support.refreshes
import app.wiring.EventSink

class BoughtProductsView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0), EventSink {
    override val eventS = EventSubject()

    private val adapter = MultiTypeAdapter(context, 3)
    private val binding: ProductsBoughtViewBinding

    init {
        inflate(R.layout.products_bought_view, attachToRoot = true)
        binding = ProductsBoughtViewBinding.bind(this)
        bindViews()
    }

    private fun bindViews() {
        // A swipe-down gesture emits Refresh.
        binding.productsBoughtSwipeToRefresh.refreshes()
            .map { Refresh }
            .forwardTo(eventS)

        binding.productsBoughtRecycler.adapter = adapter
        binding.productsBoughtRecycler.addDividerDecoration()

        val itemEvents = adapter.events
        // A ProductsRefreshed item event becomes a product click that carries its
        // productCatalogId.
        itemEvents.ofType(ProductsRefreshed::class.java)
            .map { exitEvent -> Click.ProductClick(exitEvent.productCatalogId) }
            .forwardTo(eventS)
        // A ClubSelected item event sends the same Refresh as a swipe.
        itemEvents.ofType(ClubSelected::class.java)
            .map { Refresh }
            .forwardTo(eventS)
    }

    override fun accept(viewState: Any?) = renderState(viewState as State?)

    fun renderState(viewState: State?) {
        // A null state or null boughtItems renders as empty: the empty view shows and the recycler
        // is removed from layout.
        val products = viewState?.boughtItems ?: emptyList()
        // The spinner runs only when isBusy is exactly true.
        binding.productsBoughtSwipeToRefresh.isRefreshing = viewState?.isBusy == true
        adapter.submitItems(products)
        binding.productsBoughtEmpty.isVisible = products.isEmpty()
        binding.productsBoughtRecycler.isGone = products.isEmpty()
    }
}
