/*
 * Converts one input value into another, using a branch picked by the kind given at construction,
 * so each instance always applies the same conversion. The branches unwrap values, build AppEvent
 * user actions and refresh requests, turn database records into domain objects and sort lists.
 * Kind 2 returns an Observable of three refresh events instead of a single value. Any kind outside
 * 0 to 28 falls to the else branch and returns ChargesEvent.
 */
package app.mapping3

import app.output.NameComparator

import androidx.room.v0_2

import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.ClassRating
import com.talsatro.nortevan.data.DbClassesVisit
import com.talsatro.nortevan.data.DbCompany
import com.talsatro.nortevan.data.DbReferralsDetails
import com.talsatro.nortevan.data.ReferralsDetails
import com.talsatro.nortevan.data.RemoteAccountDetails
import com.talsatro.nortevan.data.toCompany
import com.talsatro.nortevan.data.toReferralPrize
import com.talsatro.nortevan.data.toReferralRule

import app.navigation.ContractDetailsRefresh as ChargeRefresh
import app.navigation.MembershipRefresh
import refresh.RefreshAccount
import app.navigation.ProductsRefresh as RefreshProducts2
import app.navigation.ReferralsRefresh as RefreshReferrals

import java.time.ZonedDateTime

import app.support.ClassTagMapper
import app.support.CompanyListMapper

import app.navigation.ScreenHolder
import core.SearchQuery

import app.wiring.AppProviders

import ordering.IndexedComparator

import app.clubs.ChooseClub

import app.rating.ClassDismissInput
import app.rating.ClassRatingInput
import app.rating.ClassRatingEvent

import app.companies.ChangeQuery
import app.companies.CompanyIdSource
import app.companies.CompaniesState

import app.referral.ReferralsGenerate
import app.referral.ReferralPrizeInput

import s8.ChargesEvent


// Each kind selects one of the input-to-result mappings below
class EventMapper(public val kind: Int) : (Any) -> Any {
    /**
     * Each branch casts the input to the type it expects, and a mismatch throws
     * ClassCastException. Generic list casts check only that the input is a List, so a wrong
     * element type fails later, when that element is used.
     */
    override fun invoke(input: Any): Any {
        // Kind 0 throws NullPointerException when the held value is null. Kinds 11 and 15 both
        // copy a Set into a List in the set's iteration order.
        when (kind) {
            (0) -> return (input as ValueHolder).value!!
            (1) -> return AppEvent.User.Account.SelectRemoteAccount((input as Long).toLong())
            (2) -> return io.reactivex.Observable.just(
                AppEvent.User.Refresh(ChargeRefresh),
                AppEvent.User.Refresh(MembershipRefresh),
                AppEvent.User.Refresh(RefreshProducts2),
            )
            (3) -> return AppEvent.User.ChooseScreen(
                Screen.FIND_MEMBERSHIP_COMPANIES, 6,
            )
            (4) -> return AppEvent.User.Account.CheckWhyNoMembershipFound
            (5) -> return AppEvent.User.ChooseScreen(ScreenHolder.screen, 6)
            (6) -> return CompanyListMapper.map(input as List<*>)
            (7) -> return AppEvent.User.Products.ChooseClub((input as ChooseClub).clubId)
            (8) -> return ChooseClub(input as Long)
            (9) -> return AppEvent.User.Classes.RateClass((input as ClassRatingInput).classId, (input as ClassRatingInput).rating,)
            (10) -> return (input as AppEvent.User.Classes.RateClass).classId
            (11) -> return (input as Set<*>).toList()
            (12) -> {
                // The unchecked cast succeeds for any List. A non-visit element fails inside the
                // map below.
                val sourceList = (input as List<DbClassesVisit>)
                // Each visit becomes a ClassRating with 0 as its last argument. startDate must be
                // an ISO zoned date-time, or ZonedDateTime.parse throws. The mapped list is then
                // sorted with IndexedComparator(20) into a new list.
                return sourceList.map { visit ->
                    ClassRating(
                        visit.id,
                        ClassTagMapper.map(visit.classTagType),
                        visit.className,
                        ZonedDateTime.parse(visit.startDate).toInstant(),
                        visit.clubName,
                        0,
                    )
                }.sortedWith(IndexedComparator(20))
            }
            (13) -> return AppEvent.User.Classes.DismissRating((input as ClassDismissInput).classId)
            (14) -> return AppEvent.User.Refresh(RefreshAccount)
            (15) -> return (input as Set<*>).toList()
            (16) -> return ClassRatingEvent
            (17) -> return AppEvent.User.Account.ChooseMembershipCompany((input as CompanyIdSource).companyId)
            (18) -> return (input as List<DbCompany>).map { company -> company.toCompany() }
            (19) -> return CompaniesState(input as List<com.talsatro.nortevan.data.Company>)
            (20) -> return SearchQuery((input as ChangeQuery).query)
            (21) -> return (input as List<RemoteAccountDetails>).map { details -> details.companyId }.toList()
            (22) -> {
                // The comparator is fetched from the provider on every call, so a change in the
                // provider's result affects the next sort.
                val comparator = (AppProviders.comparatorProvider() as v0_2).invoke() as Comparator<*>
                // sortedWith returns a new, stably sorted list and leaves the input unchanged.
                // Elements that NameComparator ranks as equal keep their input order.
                return (input as List<Any?>).sortedWith(NameComparator(comparator, 7))
            }
            (23) -> return ChangeQuery(query = (input as CharSequence).toString())
            (24) -> {
                // The cast fails with ClassCastException for any input other than
                // DbReferralsDetails.
                val dbDetails = (input as DbReferralsDetails)
                // Prizes are converted one by one, so an empty prize list gives empty details
                // prizes. The single rule is converted once.
                return ReferralsDetails(
                    dbDetails.prizes.map { prize -> prize.toReferralPrize() },
                    dbDetails.rule.toReferralRule(),
                )
            }
            (25) -> return AppEvent.User.Refresh(RefreshReferrals)
            (26) -> return AppEvent.User.Referrals.Generate
            (27) -> return AppEvent.User.Referrals.ChooseReferralPrizeDetails((input as ReferralPrizeInput).prizeId)
            (28) -> return ReferralsGenerate
            else -> return ChargesEvent
        }
    }
}
