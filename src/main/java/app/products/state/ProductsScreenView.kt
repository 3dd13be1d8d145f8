/*
 * Builds the products screen: it inflates a layout, binds its child views by ID into a
 * ContractsBinding, and merges events from the available and bought product views and from tab
 * selection into its own eventS stream. accept then renders a State into both product views, sets
 * the toolbar title and shows or hides the tabs. accept and the toolbar getter read binding, which
 * init assigns only after every required view is found, so the constructor must finish without
 * throwing first.
 */
package app.products.state

import android.content.Context
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.booking2.LazyFactory
import app.navigation.subscribeWith
import app.support.ViewBinders
import app.wiring.EventSink
import com.talsatro.nortevan.profile.products.available.AvailableProductsView
import com.talsatro.nortevan.profile.products.bought.BoughtProductsView
import com.talsatro.nortevan.widget.OneOfLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.nortevan.perfectgymgo2.babelgroup.R
import dg.e_2
import dg.f_2
import dh.f0_2
import pe.ContractsBinding

class ProductsScreenView(
    context: Context
) : ConstraintLayout(context, null, 0),
    EventSink {
    /**
     * Declared above init so it already exists when init subscribes the child streams into it,
     * because Kotlin runs property initializers and init blocks in order; moving it below init
     * would leave it unset during those subscriptions.
     */
    override val eventS: f_2<Any> = e_2()
    val binding: ContractsBinding

    val toolbar: Toolbar
        get() = binding.toolbar as Toolbar

    init {
        // Inflated with attach set to true, so the lookups below search this view's own children.
        ViewBinders.inflate(this, R.layout.products_screen, true)
        // Each required ID is looked up in turn, and a missing view throws NullPointerException
        // naming the resource, so a layout without it fails at construction; the app bar is only
        // checked for presence and is not kept.
        var intId = R.id.appBarLayout
        ViewBindings.findChildViewById<AppBarLayout>(this, intId)
            ?: throw NullPointerException(
                "Missing required view with ID: " + getResources().getResourceName(
                    intId
                )
            )
        intId = R.id.oneOfLayout
        val oneOfLayout = ViewBindings.findChildViewById<OneOfLayout>(this, intId)
            ?: throw NullPointerException(
                "Missing required view with ID: " + getResources().getResourceName(
                    intId
                )
            )
        intId = R.id.productsAvailableView
        val availableProductsView = ViewBindings.findChildViewById<AvailableProductsView>(this, intId)
            ?: throw NullPointerException(
                "Missing required view with ID: " + getResources().getResourceName(
                    intId
                )
            )
        intId = R.id.productsBoughtView
        val boughtProductsView = ViewBindings.findChildViewById<BoughtProductsView>(this, intId)
            ?: throw NullPointerException(
                "Missing required view with ID: " + getResources().getResourceName(
                    intId
                )
            )
        intId = R.id.tabLayout
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(this, intId)
            ?: throw NullPointerException(
                "Missing required view with ID: " + getResources().getResourceName(
                    intId
                )
            )
        intId = R.id.toolbar
        val toolbarView = ViewBindings.findChildViewById<Toolbar>(this, intId)
            ?: throw NullPointerException(
                "Missing required view with ID: " + getResources().getResourceName(
                    intId
                )
            )
        val binding = ContractsBinding(
            oneOfLayout,
            availableProductsView,
            boughtProductsView,
            tabLayout,
            toolbarView,
            14
        )
        // Assigned only after every lookup has succeeded.
        this@ProductsScreenView.binding = binding
        ViewBinders.setToolbarTitle(toolbarView, R.string.android_products_title)
        // Events from both product views are forwarded into this screen's eventS, alongside the
        // tab events set up below.
        subscribeWith(
            value = availableProductsView.eventS,
            target = eventS
        )
        subscribeWith(
            value = boughtProductsView.eventS,
            target = eventS
        )
        ViewBinders.setTabTitles(
            tabLayout,
            oneOfLayout,
            R.string.android_products_available,
            R.string.android_products_bought
        )
        // Selected tab -> products tab -> screen event
        val eventSource = oneOfLayout.selectedTabS
        // FunctionAdapter 21 is wrapped as LambdaAdapter kind 8, whose apply just returns the
        // adapter's invoke result for each emitted value.
        val eventMapper = FunctionAdapter(21)
        val lambda = LambdaAdapter(8, eventMapper)
        val eventProcessor = f0_2(eventSource, lambda, 3)
        // A second stage, kind 9 over FunctionAdapter 22, is built on the first stage's output,
        // and only this chained stream is subscribed into eventS.
        val tabEventMapper = FunctionAdapter(22)
        val tabEventLambda = LambdaAdapter(9, tabEventMapper)
        subscribeWith(
            value = f0_2(eventProcessor, tabEventLambda, 3),
            target = eventS
        )
    }

    override fun accept(state: Any?) {
        // A null state is allowed: both product views still receive it and the tabs are hidden.
        val value = state as State?
        val binding = this.binding
        val availableProductsView = binding.available as AvailableProductsView
        val tabsView = binding.tabs as TabLayout
        availableProductsView.renderState(value)
        (binding.bought as BoughtProductsView).renderState(value)
        // When state is null, value?.screenTitle passes null as the title.
        ViewBinders.setToolbarTitle(binding.toolbar as Toolbar, value?.screenTitle)
        // Tabs show only when a non-null state has areTabsVisible set; for example, a State with
        // areTabsVisible false hides them just as null does.
        if (value == null || !value.areTabsVisible) {
            val factory = LazyFactory(11, binding)
            ViewBinders.hideTabs(tabsView, factory, 1)
        } else {
            ViewBinders.showTabs(tabsView)
        }
    }
}
