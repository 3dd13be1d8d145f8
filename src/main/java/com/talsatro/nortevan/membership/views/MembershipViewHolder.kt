package com.talsatro.nortevan.membership.views

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.MembershipItemBinding
import app.navigation.BaseViewHolder
import app.support.clicks
import app.support.dp
import app.support.loadImage
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * One row of the found memberships: the company's logo and name; a tap on the row sends
 * [MultipleMembershipsFoundView.Event.OnClick] for it to [eventS].
 */
class MembershipViewHolder(
    parent: ViewGroup,
    private val eventS: Consumer<in MultipleMembershipsFoundView.Event>,
    val binding: MembershipItemBinding = MembershipItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : BaseViewHolder(binding.root) {

    /** The click subscription of the bound row, disposed when the row is bound again or recycled. */
    private var clickSubscription: Disposable? = null

    override fun bind(element: Any?) {
        val membership = element as Membership
        binding.logo.loadImage(url = membership.iconUrl, circle = true, size = itemView.context.dp(64))
        binding.name.text = membership.name
        clickSubscription?.dispose()
        clickSubscription = binding.root.clicks()
            .map { MultipleMembershipsFoundView.Event.OnClick(membership) }
            .subscribe(eventS)
    }

    /** Drops the row's click subscription and its logo. */
    fun clear() {
        clickSubscription?.dispose()
        clickSubscription = null
        binding.logo.setImageDrawable(null)
    }
}
