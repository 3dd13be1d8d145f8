package com.talsatro.nortevan.membership.views

import androidx.recyclerview.widget.RecyclerView

/** Clears a found-membership row when the list recycles it. */
object MembershipViewHolderCleaner : RecyclerView.RecyclerListener {
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? MembershipViewHolder)?.clear()
    }
}
