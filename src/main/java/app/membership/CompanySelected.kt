package app.membership

import com.talsatro.nortevan.data.Company

/** The company (membership) [company] was tapped in the list of memberships found. */
data class CompanySelected(val company: Company)
