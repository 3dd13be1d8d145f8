/*
 * Hosts the notification history screen. Construction inflates the layout, then finds and checks
 * its views. It wires pull-to-refresh, the mark-as-read button and row clicks into eventS as
 * NotificationsUiEvent values; rows built by NotificationViewHolder share this view's stream.
 * accept takes a State, updates the local list the adapter was given, and sets the spinner, the
 * button and the empty-state visibility from it.
 */
package app.notifications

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

import com.google.android.material.appbar.AppBarLayout
import com.nortevan.perfectgymgo2.babelgroup.R

import app.navigation.subscribeTo
import app.support.clicks
import app.support.dataAdapter
import app.support.inflateLayout
import app.support.refreshes
import app.support.setTitleText
import app.support.setupAsList
import app.support.update

import common.ViewSlots

import events.EventStream
import events.EventSubject

import app.wiring.EventSink

import views.ViewFinder

class NotificationsHistoryView(
    context: Context
) : ConstraintLayout(context, null), EventSink {

    /**
     * A single subject carries all events, so rows, pull-to-refresh and the button all emit on the
     * same stream.
     */
    override val eventS: EventStream = EventSubject()
    /**
     * The same list instance is handed to the adapter; accept updates it in place and then
     * notifies the adapter.
     */
    private val notifications = mutableListOf<Any>()

    // Slots: first = mark-as-read button, second = empty view group, third = recycler,
    // fourth = swipe-to-refresh layout, fifth = toolbar
    private val binding: ViewSlots

    /**
     * Casts the fifth slot, so it depends on the slot order listed above.
     */
    val toolbar: Toolbar get() = binding.fifth as Toolbar

    init {
        // Inflation into this view must come first, because the lookups below search its children.
        inflateLayout(R.layout.notifications_history_screen, true)
        // Looks up the screen's views; a missing one fails with its resource name
        binding = run {
            // missingId always holds the ID about to be looked up, so the thrown message names the
            // first absent view; the app bar and the three empty-state views are only checked, not
            // stored.
            var missingId = R.id.appBarLayout
            if ((ViewFinder.findChildViewById(this, R.id.appBarLayout) as AppBarLayout?) != null) {
                missingId = R.id.emptyNotificationsDescription
                if ((ViewFinder.findChildViewById(this, R.id.emptyNotificationsDescription) as TextView?) != null) {
                    missingId = R.id.emptyNotificationsImage
                    if ((ViewFinder.findChildViewById(this, R.id.emptyNotificationsImage) as ImageView?) != null) {
                        missingId = R.id.emptyNotificationsTitle
                        if ((ViewFinder.findChildViewById(this, R.id.emptyNotificationsTitle) as TextView?) != null) {
                            missingId = R.id.markAsReadButton
                            val button = ViewFinder.findChildViewById(this, R.id.markAsReadButton) as Button?
                            if (button != null) {
                                missingId = R.id.notificationsHistoryEmptyView
                                val group = ViewFinder.findChildViewById(this, R.id.notificationsHistoryEmptyView) as Group?
                                if (group != null) {
                                    missingId = R.id.notificationsRecycler
                                    val recycler = ViewFinder.findChildViewById(this, R.id.notificationsRecycler) as RecyclerView?
                                    if (recycler != null) {
                                        missingId = R.id.notificationsSwipeToRefresh
                                        val swipeToRefresh = ViewFinder.findChildViewById(this,
                                            R.id.notificationsSwipeToRefresh) as SwipeRefreshLayout?
                                        if (swipeToRefresh != null) {
                                            missingId = R.id.toolbar
                                            val toolbarView = ViewFinder.findChildViewById(this, R.id.toolbar) as Toolbar?
                                            if (toolbarView != null) {
                                                val slots = ViewSlots(button, group, recycler, swipeToRefresh, toolbarView, 14)
                                                toolbarView.setTitleText(R.string.android_notifications_title)
                                                // Listeners are attached only after every lookup has
                                                // succeeded, so a missing view throws before any
                                                // subscription exists.
                                                swipeToRefresh.refreshes()
                                                    .map { NotificationsUiEvent.PullToRefresh }
                                                    .subscribeTo(eventS)
                                                recycler.setupAsList()
                                                // Rows receive this view so their clicks reach
                                                // eventS.
                                                recycler.adapter = dataAdapter(notifications, true) { view: View ->
                                                    NotificationViewHolder(this, view)
                                                }
                                                button.clicks()
                                                    .map { NotificationsUiEvent.AllNotificationsAreReadClicked }
                                                    .subscribeTo(eventS)
                                                return@run slots
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
    }

    /**
     * A null state counts as empty: the list is updated with an empty list, refreshing stops and
     * the mark-as-read button is hidden.
     */
    override fun accept(e: Any?) = with(e as State?) {
        this@NotificationsHistoryView.notifications.update(this?.notifications.orEmpty())
        (binding.third as RecyclerView).adapter?.notifyDataSetChanged()
        (binding.fourth as SwipeRefreshLayout).isRefreshing = this?.isBusy ?: false
        (binding.first as Button).visibility = if (this?.showMarkAsReadButton == true) VISIBLE else GONE

        // This is read from the local list after the update; with three items the recycler shows
        // and the empty group hides, and with zero items it is the other way round.
        val isNotNotifications = this@NotificationsHistoryView.notifications.isEmpty()
        (binding.third as RecyclerView).visibility = if (!isNotNotifications) VISIBLE else GONE
        (binding.second as Group).visibility = if (!isNotNotifications) GONE else VISIBLE
    }
}
