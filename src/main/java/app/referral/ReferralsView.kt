/*
 * Builds the referrals screen. The constructor inflates the layout into this view, finds seven
 * required children, sets up the toolbar title and two tabs over a OneOfLayout, and merges
 * send-button clicks with the events of the prizes and rule tab views into eventS. render passes
 * each state to both tab views, and toolbar exposes the bound toolbar. The app bar is only checked
 * for presence and is not stored. A missing child stops construction with a NullPointerException
 * naming it.
 */
package app.referral

import android.content.Context
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.companies.FunctionAdapter
import app.binding.ViewGroupBinding
import app.core.Wiring
import app.events.EventSource
import app.events.EventSubject
import app.mapping.MappingFunctions
import app.mvi.StateView
import app.rx.MapObservable
import app.streams.StreamUtils
import app.util.ViewExtensions
import app.views.ViewFinder
import com.talsatro.nortevan.profile.referrals.tab.ReferralsPrizesView
import com.talsatro.nortevan.profile.referrals.tab.ReferralsRuleView
import com.talsatro.nortevan.widget.OneOfLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.nortevan.perfectgymgo2.babelgroup.R

class ReferralsView(context: Context) : ConstraintLayout(context, null, 0), StateView<ReferralsState> {

    /**
     * Declared before the init block, so it is assigned before the init block connects streams
     * into eventS.
     */
    val eventSubject = EventSubject()
    val binding: ViewGroupBinding

    init {
        // Attached directly to this view, so every lookup below searches this and not a separate
        // root.
        ViewExtensions.inflate(this, R.layout.referrals_screen, true)
        binding = run bind@{
            // Tracks the view that is looked up, for the error message when it is missing
            var missingId = R.id.appBarLayout
            if (ViewFinder.findChildViewById(this, R.id.appBarLayout) as AppBarLayout? != null) {
                missingId = R.id.oneOfLayout
                val oneOfLayout = ViewFinder.findChildViewById(this, R.id.oneOfLayout) as OneOfLayout?
                if (oneOfLayout != null) {
                    missingId = R.id.referralsPrizesView
                    val prizesView = ViewFinder.findChildViewById(this, R.id.referralsPrizesView) as ReferralsPrizesView?
                    if (prizesView != null) {
                        missingId = R.id.referralsRuleView
                        val ruleView = ViewFinder.findChildViewById(this, R.id.referralsRuleView) as ReferralsRuleView?
                        if (ruleView != null) {
                            missingId = R.id.referralsSendButton
                            val sendButton = ViewFinder.findChildViewById(this, R.id.referralsSendButton) as Button?
                            if (sendButton != null) {
                                missingId = R.id.tabLayout
                                val tabLayout = ViewFinder.findChildViewById(this, R.id.tabLayout) as TabLayout?
                                if (tabLayout != null) {
                                    missingId = R.id.toolbar
                                    val toolbar = ViewFinder.findChildViewById(this, R.id.toolbar) as Toolbar?
                                    if (toolbar != null) {
                                        // The order matters: second is the prizes view, third the
                                        // rule view and sixth the toolbar, which render and the
                                        // toolbar getter read by position.
                                        val views = ViewGroupBinding(oneOfLayout, prizesView, ruleView, sendButton, tabLayout, toolbar)
                                        ViewExtensions.setUpToolbar(toolbar, R.string.android_referrals_title)
                                        // Links the tab strip to the OneOfLayout and labels the
                                        // two tabs prizes and rule, in that order.
                                        ViewExtensions.setUpTabs(
                                                tabLayout,
                                                oneOfLayout,
                                                R.string.android_referrals_prizes,
                                                R.string.android_referrals_rule
                                        )
                                        val sendClicks = ViewExtensions.clicks(sendButton)
                                        // The mapper and adapter are built here, and the resulting
                                        // mapped click stream is the first input of the merge
                                        // below.
                                        val sendMapping = app.mapping3.EventMapper(28)
                                        val sendAdapter = FunctionAdapter(6, sendMapping)
                                        // Send-button events and both tab views' own events are
                                        // merged, so subscribers to eventS get all three sources.
                                        Wiring.connect(
                                                StreamUtils.merge(MapObservable(sendClicks, sendAdapter, 3), prizesView.eventS, ruleView.eventS),
                                                eventS
                                        )
                                        return@bind views
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null.
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    /**
     * Both tab views receive the same full state, and each is cast back from its position in the
     * binding.
     */
    override fun render(state: ReferralsState) {
        val binding = this.binding
        (binding.second as ReferralsPrizesView).bind(state)
        (binding.third as ReferralsRuleView).bind(state)
    }

    /**
     * Read from the sixth slot of the binding, which holds the toolbar found during construction.
     */
    val toolbar: Toolbar
        get() = binding.sixth as Toolbar

    override val eventS: EventSource<Any>
        get() = eventSubject
}
