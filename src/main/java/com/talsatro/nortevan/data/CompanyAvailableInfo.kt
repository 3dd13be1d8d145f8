package com.talsatro.nortevan.data

/**
 * Whether the member's company is active, and whether it shows in universal mode; with the
 * company's name and the home club's contacts (phone, e-mail, location; null when not known), which
 * the "company not using the app" dialog shows.
 */
data class CompanyAvailableInfo(
    val isActive: Boolean,
    val isVisibleInUniversal: Boolean,
    val companyName: String = "",
    val homeClubPhone: String? = null,
    val homeClubEmail: String? = null,
    val homeClubLocation: Location? = null,
)
