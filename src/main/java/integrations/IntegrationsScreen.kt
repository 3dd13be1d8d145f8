/*
 * Shows tracking services split into a connected list and an available list, with a toolbar,
 * bottom navigation and pull-to-refresh. Construction inflates the layout, binds the required
 * children, wires refresh gestures into eventS and attaches both recyclers to their two backing
 * lists. New state arrives through accept, which refills those lists in place, notifies the
 * adapters, hides the connected section when it is empty and drives the refresh spinner. Row
 * clicks flow from each ServiceViewHolder into the same eventS, so one subscriber sees both
 * refresh and click events.
 */
package integrations

import android.content.Context
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.dispatch3.FunctionAdapter
import app.layouts.GoalWizardBinding
import app.navigation.subscribeWith
import app.checkin.qr.RegistrationMapper
import app.support.ListUpdater
import app.support.ViewUtils
import app.support.addDividerDecoration
import app.support.createListAdapter
import app.wiring.EventSink
import com.talsatro.nortevan.bottombar.BottomNavigationBar
import com.talsatro.nortevan.data.TrackingService
import com.google.android.material.appbar.AppBarLayout
import com.nortevan.perfectgymgo2.babelgroup.R
import dg.e_2
import dg.f_2
import dh.f0_2

class IntegrationsScreen(context: Context) : ConstraintLayout(context, null), EventSink {

    /**
     * Outgoing event stream for this screen; the refresh chain and every bound row push into it.
     */
    override val eventS: f_2<Any> = e_2()

    /**
     * Looks up each required child in a fixed order, setting missingId before every check so the
     * exception names the first absent view; for example, if only the toolbar is missing, the
     * message reports R.id.toolbar. The app bar and scroll view are only checked for presence and
     * are not kept in the binding.
     */
    private val binding: GoalWizardBinding = run {
        ViewUtils.inflateInto(this, R.layout.integrations_screen, true)
        // Id of the view reported when a required child is missing
        var missingId = R.id.appBarLayout
        if (ViewBindings.findChildViewById<AppBarLayout>(this, R.id.appBarLayout) != null) {
            missingId = R.id.availableIntegrationsRecycler
            val availableRecycler = ViewBindings.findChildViewById<RecyclerView>(this, R.id.availableIntegrationsRecycler)
            if (availableRecycler != null) {
                missingId = R.id.bottomNavigation
                val bottomNavigation = ViewBindings.findChildViewById<BottomNavigationBar>(this, R.id.bottomNavigation)
                if (bottomNavigation != null) {
                    missingId = R.id.connectedIntegrationsHeader
                    val connectedHeader = ViewBindings.findChildViewById<TextView>(this, R.id.connectedIntegrationsHeader)
                    if (connectedHeader != null) {
                        missingId = R.id.connectedIntegrationsRecycler
                        val connectedRecycler = ViewBindings.findChildViewById<RecyclerView>(this, R.id.connectedIntegrationsRecycler)
                        if (connectedRecycler != null) {
                            missingId = R.id.integrationsScrollView
                            if (ViewBindings.findChildViewById<ScrollView>(this, R.id.integrationsScrollView) != null) {
                                missingId = R.id.swipeToRefresh
                                val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(this, R.id.swipeToRefresh)
                                if (swipeRefresh != null) {
                                    missingId = R.id.toolbar
                                    val toolbar = ViewBindings.findChildViewById<Toolbar>(this, R.id.toolbar)
                                    if (toolbar != null) {
                                        return@run GoalWizardBinding(
                                            availableRecycler,
                                            bottomNavigation,
                                            connectedHeader,
                                            connectedRecycler,
                                            swipeRefresh,
                                            toolbar,
                                            6
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun getToolbar() = binding.toolbar
    fun getBottomNavigation() = binding.bottomNavigation

    /**
     * Backing lists for the two adapters; accept refills them in place through ListUpdater and
     * then notifies the adapters. They must stay declared above the init block, because Kotlin
     * runs property initializers and init blocks in textual order and the setup methods read these
     * lists.
     */
    private val connectedItems = mutableListOf<TrackingService>()
    private val availableItems = mutableListOf<TrackingService>()

    init {
        ViewUtils.setTitleRes(binding.toolbar, R.string.android_integrations_title)
        // Feeds swipeRefresh's refresh signals through the adapter chain and subscribes eventS to
        // the result, so a pull-to-refresh becomes an outgoing event.
        f0_2(ViewUtils.refreshes(binding.swipeRefresh), FunctionAdapter(19, RegistrationMapper(9)), 3).subscribeWith(eventS)
        setupConnectedIntegrationsRecycler()
        setupAvailableIntegrationsRecycler()
    }

    private fun setupAvailableIntegrationsRecycler() = binding.availableRecycler.apply {
        setHasFixedSize(true)
        addDividerDecoration()
        adapter = createListAdapter(availableItems, true) { parent: View ->
            ServiceViewHolder(owner = this@IntegrationsScreen, itemView = parent)
        }
        // When a row is recycled, cancels any pending long press on its icon before the view is
        // reused for another item.
        setRecyclerListener { holder -> (holder as ServiceViewHolder).binding.icon.cancelLongPress() }
    }

    private fun setupConnectedIntegrationsRecycler() = binding.connectedRecycler.apply {
        setHasFixedSize(true)
        addDividerDecoration()
        adapter = createListAdapter(connectedItems, true) { parent: View ->
            ServiceViewHolder(owner = this@IntegrationsScreen, itemView = parent)
        }
        setRecyclerListener { holder -> (holder as ServiceViewHolder).binding.icon.cancelLongPress() }
    }

    /**
     * Treats the value as a nullable State; a null state empties both lists, which hides the
     * connected header and recycler and leaves the spinner on. Services are split by isConnected,
     * so each one lands in exactly one of the two lists.
     */
    override fun accept(value: Any?) {
        (value as State?).let { newState: State? ->
            val connected = newState?.trackingServices?.filter { it.isConnected } ?: emptyList()
            ListUpdater.update(connectedItems, connected)
            binding.connectedRecycler.run {
                adapter?.notifyDataSetChanged()
                // The connected recycler and its header below both collapse to GONE when no
                // service is connected.
                visibility = if (connectedItems.isNotEmpty()) View.VISIBLE else View.GONE
            }
            binding.connectedHeader.visibility =
                if (connectedItems.isEmpty()) View.GONE else View.VISIBLE
            val available = newState?.trackingServices?.filter { !it.isConnected } ?: emptyList()
            ListUpdater.update(availableItems, available)
            binding.availableRecycler.adapter?.notifyDataSetChanged()
            // The spinner shows unless a non-null state is not in progress: a null state gives
            // true, isInProgress=true gives true, isInProgress=false gives false.
            binding.swipeRefresh.isRefreshing = !(newState != null && !newState.isInProgress)
        }
    }
}
