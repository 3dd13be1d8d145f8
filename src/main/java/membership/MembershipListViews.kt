package membership

/** The list of the memberships found for the user's e-mail, to pick one from. */
typealias MembershipListView = com.talsatro.nortevan.membership.views.MultipleMembershipsFoundView

/** A row of the found memberships. */
typealias MembershipViewHolder = memberships.ui.MembershipItemViewHolder
