package app.support

import app.wiring.companies.CompanyListMappers
import com.talsatro.nortevan.data.Company

/** The company list steps of the membership screens. */
object CompanyListMapper {

    /** The companies (or stored companies) of [companies], sorted by name. */
    fun map(companies: List<*>): List<Company> = CompanyListMappers.mapToSortedCompanies(companies)
}
