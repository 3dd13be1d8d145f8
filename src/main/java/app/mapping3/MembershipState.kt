package app.mapping3

import com.talsatro.nortevan.data.Company

/**
 * What the membership screen ([MembershipView]) shows: the loader, the child view picked by
 * [screen] (its tag), the not-found message and the companies of the memberships found.
 */
class MembershipState(
    @JvmField val loading: Boolean,
    @JvmField val screen: String?,
    @JvmField val notFoundText: String?,
    @JvmField val companies: List<Company>?,
)
