package com.talsatro.nortevan.data

/** The charges of one contract: those already due and those still to come. */
data class Charges(
    val outstandingCharges: List<ContractCharge>,
    val upcomingCharges: List<ContractCharge>,
)
