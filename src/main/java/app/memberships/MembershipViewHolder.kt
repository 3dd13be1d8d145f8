package app.memberships

/** A membership row of the memberships-found list. */
typealias MembershipViewHolder = memberships.ui.MembershipItemViewHolder
