/*
 * Shows a list of referral prizes, or an empty-state panel when there are none, and turns
 * pull-to-refresh into a Refresh event. The constructor inflates the layout, checks its required
 * children and wires up the recycler. Each ReferralState pushed in through accept refreshes the
 * shared item list, the visibility of the panels and the refresh spinner. Pull-to-refresh gestures
 * and events from item views all leave through eventS.
 */
package com.talsatro.nortevan.profile.referrals.tab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.talsatro.nortevan.profile.referrals.Referrals
import com.nortevan.perfectgymgo2.babelgroup.R
import contracts.ContractsBinding
import events.EventSubject
import app.referral.ReferralState
import app.support.ViewUtils
import support.createListAdapter
import support.update
import util.bind
import app.wiring.EventSink

internal class ReferralsPrizesView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0), EventSink {

    /**
     * Holds the content scroll, empty layout, recycler and swipe layout that are found once in
     * init and reused on every state update.
     */
    private val binding: ContractsBinding
    /**
     * Backing list for the adapter, which reads it directly, so changes to it must be followed by
     * a notify call.
     */
    private val items = mutableListOf<Any>()
    /**
     * Single outgoing stream for both refresh gestures and events forwarded from prize item views.
     */
    override val eventS = EventSubject<Any>()

    init {
        ViewUtils.inflate(this, R.layout.referrals_prizes_view, true)
        // Required children are checked in layout order; the first missing one is reported by its id.
        binding = run {
            // Always holds the id being checked next, so when a lookup fails the throw below names
            // exactly the view that is missing.
            var missingId = R.id.referralsPrizesContent
            val content = ViewBindings.findChildViewById<NestedScrollView>(this, R.id.referralsPrizesContent)
            if (content != null) {
                missingId = R.id.referralsPrizesEmpty
                val empty = ViewBindings.findChildViewById<LinearLayout>(this, R.id.referralsPrizesEmpty)
                if (empty != null) {
                    missingId = R.id.referralsPrizesEmptyDescription
                    if (ViewBindings.findChildViewById<TextView>(this, R.id.referralsPrizesEmptyDescription) != null) {
                        missingId = R.id.referralsPrizesEmptyImage
                        if (ViewBindings.findChildViewById<ImageView>(this, R.id.referralsPrizesEmptyImage) != null) {
                            missingId = R.id.referralsPrizesEmptyTitle
                            if (ViewBindings.findChildViewById<TextView>(this, R.id.referralsPrizesEmptyTitle) != null) {
                                missingId = R.id.referralsPrizesImage
                                if (ViewBindings.findChildViewById<ImageView>(this, R.id.referralsPrizesImage) != null) {
                                    missingId = R.id.referralsPrizesRecycler
                                    val recycler = ViewBindings.findChildViewById<RecyclerView>(this, R.id.referralsPrizesRecycler)
                                    if (recycler != null) {
                                        missingId = R.id.referralsPrizesSwipeToRefresh
                                        val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(this, R.id.referralsPrizesSwipeToRefresh)
                                        if (swipeRefresh != null) {
                                            missingId = R.id.topSpace
                                            if (ViewBindings.findChildViewById<View>(this, R.id.topSpace) != null) {
                                                return@run ContractsBinding(content, empty, recycler, swipeRefresh, 15)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null; resources.getResourceName turns the id
            // into a readable name for the message.
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        // Each swipe gesture becomes a Referrals.Event.Refresh, whatever the gesture carried.
        ViewUtils.clicks(binding.swipeRefresh).map { Referrals.Event.Refresh } bind eventS
        binding.recyclerView.setHasFixedSize(true)
        // multiItem is passed as true, and every row is a ReferralPrizeItemView whose callback
        // forwards its events into eventS.
        binding.recyclerView.adapter = items.createListAdapter(multiItem = true) { context, _ ->
            ReferralPrizeItemView(context) { eventS.accept(it) }
        }
        // When a row is recycled, its view is unbound if it implements RecyclerBinder; other view
        // types are ignored.
        binding.recyclerView.setRecyclerListener { holder ->
            (holder.itemView as? RecyclerBinder)?.unbind()
        }
    }

    /**
     * A null event is passed on as a null state; a non-null value that is not a ReferralState
     * makes the cast throw ClassCastException.
     */
    override fun accept(e: Any?) = showPrizes(e as ReferralState?)

    fun showPrizes(state: ReferralState?) {
        // A null state, or one with null prizes, becomes an empty list, which shows the empty
        // panel and hides the content.
        items.update(state?.prizes.orEmpty())
        // A full refresh, because update changes the list in place and gives no positions.
        binding.recyclerView.adapter?.notifyDataSetChanged()
        binding.emptyLayout.isVisible = items.isEmpty()
        // The two panels are exclusive: exactly one of them is visible for any item count.
        binding.contentScroll.isVisible = items.isNotEmpty()
        // Comparing with true treats a null state or a null flag as not loading, which stops the
        // spinner.
        binding.swipeRefresh.isRefreshing = state?.inProgress == true
    }
}
