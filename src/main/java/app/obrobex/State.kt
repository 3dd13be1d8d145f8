/*
 * Dialog state pairing company details with a flag that swaps contact icons for OK.
 */
package app.obrobex

import com.talsatro.nortevan.data.CompanyAvailableInfo

data class State(
    val companyInfo: CompanyAvailableInfo,
    val isUniversal: Boolean
)
