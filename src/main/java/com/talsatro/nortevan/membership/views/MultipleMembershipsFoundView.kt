/*
 * Lists several matching memberships in a RecyclerView. The adapter is built over the memberships
 * list held by this view, and each MembershipViewHolder gets eventS, so row events go into the
 * same subject as the button event. bindState replaces the list contents in place and redraws all
 * rows. OnClick carries the membership of a row.
 */
package com.talsatro.nortevan.membership.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.nortevan.perfectgymgo2.babelgroup.R
import databinding.MultipleMembershipsFoundViewBinding
import events.EventSubject
import extensions.addGrayLineSeparator
import app.navigation.bindTo
import extensions.click
import app.support.inflateLayout
import extensions.updateContent
import util.pipeTo
import app.wiring.AppProviders
import wiring.ScreenView

class MultipleMembershipsFoundView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0), ScreenView<List<Membership>?, MultipleMembershipsFoundView.Event> {

    /**
     * The adapter is built over this exact instance. It must be changed in place, as bindState
     * does, and never reassigned, or the adapter would keep showing the old rows.
     */
    private val memberships = ArrayList<Membership>()
    override val eventS = EventSubject<Event>()

    private val binding: MultipleMembershipsFoundViewBinding

    init {
        inflateLayout(R.layout.multiple_memberships_found_view, true)
        binding = MultipleMembershipsFoundViewBinding.bind(this)
        binding.run {
            AppProviders.config()
            multipleMembershipsNotFoundOr.visibility = View.GONE
            AppProviders.config()
            multipleMembershipsTryDifferentEmailButton.visibility = View.GONE
            // Tells the RecyclerView that its own size does not depend on adapter content.
            multipleMembershipsFoundList.setHasFixedSize(true)
            multipleMembershipsFoundList.addGrayLineSeparator()
            multipleMembershipsFoundList.adapter = bindTo(memberships, true) { MembershipViewHolder(it, eventS) }
            // MembershipViewHolderCleaner is called for each row view as it is recycled.
            multipleMembershipsFoundList.setRecyclerListener(MembershipViewHolderCleaner)
            // The button is set to GONE above, so this event can fire only if that visibility
            // changes.
            multipleMembershipsTryDifferentEmailButton.click().map { Event.TryDifferentEmailOnClick }.pipeTo(eventS)
        }
    }

    override fun bindState(state: List<Membership>?) {
        // A null state becomes an empty list, which clears all rows.
        memberships.updateContent(state ?: emptyList())
        // A full refresh, because updateContent gives no per-item change information; the safe
        // call skips the refresh if no adapter is set.
        binding.multipleMembershipsFoundList.adapter?.notifyDataSetChanged()
    }

    sealed class Event {
        data class OnClick(val membership: Membership) : Event()
        object TryDifferentEmailOnClick : Event()
    }
}
