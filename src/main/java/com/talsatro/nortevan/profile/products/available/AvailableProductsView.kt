/*
 * Shows an available-products screen from a State and turns the user's input into events on
 * eventS. The constructor inflates and binds the layout, then bindViews connects the recycler
 * adapter, club selector clicks, swipe refresh, debounced search text and the adapter's item
 * events to eventS. accept casts each incoming value to State? and passes it to renderState.
 * renderState updates the club selector, the list or empty message, the refresh spinner and the
 * adapter items.
 */
package com.talsatro.nortevan.profile.products.available

import app.contracts.MultiTypeAdapter
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.nortevan.perfectgymgo2.babelgroup.R
import com.nortevan.perfectgymgo2.babelgroup.databinding.AvailableProductsViewBinding
import events.EventSubject
import java.util.concurrent.TimeUnit
import app.contracts.CurrentActivity as CurrentActivityHolder
import navigation.forwardTo
import navigation.localizeDigits
import app.view.binding.SourceObservable
import products.ClubChanged
import products.ProductsReloaded
import search.SearchQueryText
import app.products.state.State
import support.addDividerDecoration
import support.clicks
import support.inflate
import app.wiring.AppProviders
import app.wiring.EventSink

class AvailableProductsView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0), EventSink {

    /**
     * Output stream of this EventSink; every user action bound in bindViews is forwarded here.
     */
    override val eventS = EventSubject()

    private val adapter = MultiTypeAdapter(context, 2)
    private val binding: AvailableProductsViewBinding

    init {
        // Inflating with attachToRoot puts the layout under this FrameLayout, so bind(this) can
        // find its views; binding must be set before bindViews reads it.
        inflate(R.layout.available_products_view, attachToRoot = true)
        binding = AvailableProductsViewBinding.bind(this)
        bindViews()
    }

    /**
     * A null value renders as an empty screen, while a non-null value that is not a State makes
     * the cast throw.
     */
    override fun accept(viewState: Any?) = renderState(viewState as State?)

    fun renderState(viewState: State?) {
        val selectedClubName = viewState?.selectedClubItem?.name
        // A missing state or flag counts as inactive, giving the gray, non-clickable selector with
        // a hidden arrow.
        val showClubSelectorWithArrow = viewState?.isClubSelectorActive ?: false

        binding.productsAvailableClubName.text = selectedClubName
        binding.productsAvailableClubSelector.apply {
            // The selector is hidden entirely when no club is selected.
            isVisible = selectedClubName != null
            setBackgroundResource(
                if (showClubSelectorWithArrow) R.drawable.blue_gradient_background_on_filter
                else R.drawable.gray_gradient_background
            )
            isClickable = showClubSelectorWithArrow
            isFocusable = showClubSelectorWithArrow
        }
        // isInvisible hides the arrow but keeps its space, so the selector's layout does not
        // shift.
        binding.productsAvailableClubSelectorArrow.isInvisible = !showClubSelectorWithArrow

        // A null state or category gives an empty list, so the empty view shows and the recycler
        // hides.
        val items = viewState?.category?.items ?: emptyList()
        val isProductsListEmpty = items.isEmpty()
        binding.productsAvailableEmpty.isVisible = isProductsListEmpty
        binding.productsAvailableRecycler.isVisible = !isProductsListEmpty

        // Strings are read from the current context, or from the application when none is held.
        AppProviders.ensureInitialized()
        val resourceContext = CurrentActivityHolder.current
            ?: AppProviders.provideApplication.application
        binding.productsAvailableEmptyDescription.text = resourceContext.getString(
            when {
                // The message depends on the search box: with the query "yoga" it uses the
                // not-found text, while a blank or null query uses the general empty text.
                !binding.productsSearchView.query.isNullOrBlank() -> R.string.android_products_available_not_found_description
                else -> R.string.android_products_available_empty_description
            },
            *emptyArray<Any>()
        ).localizeDigits()

        // The spinner runs only when isBusy is exactly true; null counts as false.
        binding.productsAvailableSwipeToRefresh.isRefreshing = viewState?.isBusy == true
        // An empty list is still submitted, which clears any earlier items.
        adapter.submitItems(items)
    }

    private fun bindViews() {
        binding.productsAvailableRecycler.adapter = adapter
        binding.productsAvailableRecycler.addDividerDecoration()

        binding.productsAvailableClubSelector.clicks()
            .map { ClubSelectorClicked }
            .forwardTo(eventS)
        SourceObservable(0, binding.productsAvailableSwipeToRefresh)
            .map { Refresh }
            .forwardTo(eventS)

        // The query hint is resolved once at construction, using the same context fallback as
        // renderState.
        AppProviders.ensureInitialized()
        val resourceContext = CurrentActivityHolder.current
            ?: AppProviders.provideApplication.application
        binding.productsSearchView.queryHint = resourceContext.getString(
            R.string.android_products_available_query_hint,
            *emptyArray<Any>()
        ).localizeDigits()

        // debounce emits the text only after 300 ms with no further change, so fast typing sends
        // one Search event.
        SourceObservable(12, SearchQueryText(binding.productsSearchView, 1))
            .debounce(300, TimeUnit.MILLISECONDS)
            .map { text -> Search(query = text) }
            .forwardTo(eventS)

        val itemEvents = adapter.events
        // The adapter's item events are converted into state actions: ClubChanged becomes
        // ItemSelection and ProductsReloaded becomes ProductSelection, each carrying the item id.
        itemEvents.ofType(ClubChanged::class.java)
            .map { app.products.state.ItemSelection(it.id) }
            .forwardTo(eventS)
        itemEvents.ofType(ProductsReloaded::class.java)
            .map { app.products.state.ProductSelection(it.id) }
            .forwardTo(eventS)
    }
}
