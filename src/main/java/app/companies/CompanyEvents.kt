package app.companies

/** A company the user can have a membership with. */
typealias Company = com.talsatro.nortevan.data.Company

/** The events of the membership company picker. */
sealed class CompanyEvent {
    /** The search text changed to [query]. */
    data class ChangeQuery(val query: String?) : CompanyEvent()

    /** The company [companyId] was chosen. */
    data class ChooseCompany(val companyId: Long) : CompanyEvent()
}

/** An event about the company [companyId]. */
data class CompanyIdSource(val companyId: Long)
