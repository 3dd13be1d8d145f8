package com.talsatro.nortevan.data

/** Whether the member's company is active, and whether it shows in universal mode. */
data class CompanyAvailableInfo(
    val isActive: Boolean,
    val isVisibleInUniversal: Boolean,
)
