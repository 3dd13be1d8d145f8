package app.companies

/** The row of [company] was tapped. */
data class CompanyClick(val company: Company)
