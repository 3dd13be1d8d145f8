package app.wiring.companies

import app.companies.ChangeQuery
import app.companies.CompaniesState
import app.companies.CompanyIdSource
import app.navigation.OptionalValue
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.Company
import com.talsatro.nortevan.data.DbCompany
import com.talsatro.nortevan.data.RemoteAccountDetails
import com.talsatro.nortevan.data.toCompany

/**
 * The steps of the find-membership companies screen: the companies, sorted by name, less those
 * the member already has a membership of, filtered by the query typed in; a chosen company goes on
 * to the membership e-mail step.
 */
object CompanyListMappers {

    /** The chosen company: the app event that opens its membership e-mail step. */
    fun mapInputS(input: CompanyIdSource): Any = AppEvent.User.Account.ChooseMembershipCompany(input.companyId)

    /** The query typed in (none while empty). */
    fun mapQueryInput(input: ChangeQuery): OptionalValue<String> = OptionalValue(input.query?.takeIf { it.isNotBlank() })

    /** The ids of the companies the member has a membership of. */
    fun mapAccountsToCompanyIds(accounts: Any): List<Long> =
        (accounts as List<*>).filterIsInstance<RemoteAccountDetails>().map { it.companyId }

    /** The companies, sorted by name. */
    fun mapToSortedCompanies(companies: Any): List<Company> =
        (companies as List<*>).mapNotNull {
            when (it) {
                is Company -> it
                is DbCompany -> it.toCompany()
                else -> null
            }
        }.sortedBy { it.name.lowercase() }

    /** The companies the member has no membership of yet, whose name holds the query (any case). */
    fun filterCompanies(companies: List<Company>, query: OptionalValue<*>, heldCompanyIds: List<*>): List<Company> {
        val text = query.value as String?
        return companies.filter { company ->
            company.id !in heldCompanyIds && (text == null || company.name.contains(text.trim(), ignoreCase = true))
        }
    }

    /** The filtered list as it is (the step between filtering and the state keeps it unchanged). */
    fun mapFilteredCompaniesListToFilteredS(companies: List<Company>): List<Company> = companies

    /** The screen's state: the companies to show. */
    fun mapFilteredToState(companies: List<Company>): CompaniesState = CompaniesState(companies)
}
