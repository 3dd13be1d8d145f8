/*
 * Filters the membership company list by the user's query and by company ids taken from the
 * accounts, then publishes the result as state. CompanyIdSource events are mapped into the second
 * stream. Each stage is logged under a shared debug prefix.
 */
package app.wiring

import app.companies.ChangeQuery
import app.companies.CompanyIdSource
import app.wiring.companies.CompanyListMappers as EventMapper
import app.wiring.companies.CompanyListMappers as ModelMapper
import app.wiring.readers.g8.*
import app.navigation.OptionalValue
import app.navigation.shareReplay
import app.output.AppModelOutput
import app.support.log
import io.reactivex.Observable

fun findMembershipCompaniesModel(
    o: AppModelOutput,
    userEvent: Observable<Any>
): Pair<Observable<*>, Observable<*>> {
    val companies = o.membershipCompanies.companies
    val accountFlowModel = o.account.accounts
    val dimOut = userEvent
        .ofType(CompanyIdSource::class.java)
        .map(EventMapper::mapInputS)
        .shareReplay()

    val debugName = "jdoe FMCM"
    // Starts with an empty OptionalValue, so the filter runs before the user types anything;
    // combineLatest needs every source to have emitted once.
    val query = userEvent
        .ofType(ChangeQuery::class.java)
        .map(EventMapper::mapQueryInput)
        .startWith(OptionalValue(null))
        .log("$debugName queryS")
    // Starts with an empty list, so sorted companies can show before accounts have loaded.
    val accounts = accountFlowModel
        .map(EventMapper::mapAccountsToCompanyIds)
        .startWith(emptyList<MembershipCompany>())
        .log("$debugName remoteAccountsCompaniesIdsS")
    val localFilter = Observable
        .combineLatest(
            companies
                .map(EventMapper::mapToSortedCompanies)
                .log("$debugName sortedCompaniesS"),
            query,
            accounts,
            ModelMapper::filterCompanies
        )
        .log("$debugName filteredCompaniesListS")
    val state = localFilter
        .map(EventMapper::mapFilteredCompaniesListToFilteredS)
        .map(EventMapper::mapFilteredToState)
        .log("$debugName stateS")
        .shareReplay()

    return Pair(state, dimOut)
}
