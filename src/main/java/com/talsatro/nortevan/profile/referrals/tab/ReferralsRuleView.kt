/*
 * Shows the referral rule's title and description inside a swipe-to-refresh layout. The
 * constructor inflates the layout and checks its three required children. Pull-to-refresh is sent
 * out on eventS as a Refresh event, and each ReferralState given to accept rewrites both texts and
 * the spinner.
 */
package com.talsatro.nortevan.profile.referrals.tab

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.talsatro.nortevan.profile.referrals.Referrals
import com.nortevan.perfectgymgo2.babelgroup.R
import events.EventSubject
import products.BoughtProductsBinding
import app.referral.ReferralState
import app.support.ViewUtils
import util.bind
import app.wiring.EventSink

internal class ReferralsRuleView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0), EventSink {

    private val binding: BoughtProductsBinding
    override val eventS = EventSubject<Any>()

    init {
        ViewUtils.inflate(this, R.layout.referrals_rule_view, true)
        // Required children are checked in layout order; the first missing one is reported by its id.
        binding = run {
            // Always holds the id of the lookup in progress, so the exception below reports the
            // first child that is missing.
            var missingId = R.id.referralsRuleDescription
            val description = ViewBindings.findChildViewById<TextView>(this, R.id.referralsRuleDescription)
            if (description != null) {
                missingId = R.id.referralsRuleSwipeToRefresh
                val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(this, R.id.referralsRuleSwipeToRefresh)
                if (swipeRefresh != null) {
                    missingId = R.id.referralsRuleTitle
                    val title = ViewBindings.findChildViewById<TextView>(this, R.id.referralsRuleTitle)
                    if (title != null) {
                        return@run BoughtProductsBinding(description, swipeRefresh, title, 28)
                    }
                }
            }
            // Runs only if one of the three lookups returned null.
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        // Every refresh gesture is mapped to the same Refresh event.
        ViewUtils.clicks(binding.swipeRefresh).map { Referrals.Event.Refresh } bind eventS
    }

    /**
     * Null is allowed and clears the view; any other type that is not a ReferralState makes the
     * cast fail.
     */
    override fun accept(e: Any?) = showRule(e as ReferralState?)

    fun showRule(state: ReferralState?) {
        // A null state or rule sets both texts to null, which leaves the TextViews empty.
        binding.title.text = state?.rule?.title
        binding.description.text = state?.rule?.description
        binding.swipeRefresh.isRefreshing = state?.inProgress == true
    }
}
