package membership

import app.navigation.OptionalValue
import app.output.CompanyNotActive
import app.output.ContractsAppOutput
import com.talsatro.nortevan.data.ClubDetails
import com.talsatro.nortevan.data.CompanyAvailableInfo
import com.talsatro.nortevan.data.DbCompany
import com.talsatro.nortevan.data.RemoteAccountDetails
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import com.talsatro.nortevan.data.Location
import java.time.Instant
import java.time.temporal.ChronoUnit
import state.ModelOutput

/**
 * The company of the selected membership: whether it is active and whether it is visible in
 * universal (guest) mode, and the details of the membership's home club ([clubDetailsFetch]: club
 * id, from, to; read for the coming week). With no membership (or the company not known yet) the
 * company counts as active and visible.
 *
 * Its effect is CompanyNotActive each time the company becomes unavailable: not active, or hidden
 * while in universal mode.
 */
fun membershipCardModel(
    companiesS: Flowable<*>,
    membershipsS: Flowable<*>,
    guestModeS: Flowable<Boolean>,
    clubDetailsFetch: (Long, Instant, Instant) -> Flowable<ClubDetails>,
    scheduler: Scheduler,
): ModelOutput<ContractsAppOutput> {
    val companyListS = companiesS
        .map { item -> (item as? List<*>).orEmpty().filterIsInstance<DbCompany>() }
        .startWith(emptyList<DbCompany>())
    val membershipS = membershipsS
        .map { item ->
            val details = (item as? List<*>).orEmpty().filterIsInstance<RemoteAccountDetails>()
            OptionalValue(details.firstOrNull { it.isSelected } ?: details.firstOrNull())
        }
        .distinctUntilChanged()
        .replay(1).refCount()
    val homeClubDetailsS = membershipS
        .switchMap { membership ->
            val clubId = membership.value?.homeClubId
            if (clubId == null) {
                Flowable.just(OptionalValue<ClubDetails>(null))
            } else {
                val from = Instant.now().truncatedTo(ChronoUnit.DAYS)
                clubDetailsFetch(clubId, from, from.plus(7, ChronoUnit.DAYS)).map { OptionalValue(it) }
            }
        }
        .replay(1).refCount()

    val companyInfoS = Flowable.combineLatest(
        membershipS,
        companyListS,
        // The flags do not wait for the club's details: they start without contacts.
        homeClubDetailsS.startWith(OptionalValue<ClubDetails>(null)),
        Function3 { membership: OptionalValue<RemoteAccountDetails>, companies: List<DbCompany>, details: OptionalValue<ClubDetails> ->
            val company = companies.firstOrNull { it.id == membership.value?.companyId }
            // The dialog's contacts are the home club's first contact and the club's position.
            val contact = details.value?.contacts?.firstOrNull()
            val club = details.value?.club
            CompanyAvailableInfo(
                company?.isActive ?: true,
                company?.isVisibleInUniversal ?: true,
                company?.name.orEmpty(),
                contact?.phoneNumber?.ifBlank { null },
                contact?.email?.ifBlank { null },
                club?.let { Location(it.latitude, it.longitude) },
            )
        }
    )
        .distinctUntilChanged()
        .observeOn(scheduler)
        .replay(1).refCount()

    val companyStatusS = Flowable.combineLatest(
        companyInfoS,
        guestModeS,
        BiFunction { info: CompanyAvailableInfo, universal: Boolean -> CompanyNotActive(info, universal) }
    )
        .distinctUntilChanged()
    fun CompanyNotActive.isUnavailable() = !companyInfo.isActive || (isUniversal && !companyInfo.isVisibleInUniversal)
    val companyNotActiveS = companyStatusS
        .distinctUntilChanged(Function<CompanyNotActive, Boolean> { it.isUnavailable() })
        .filter { it.isUnavailable() }

    val state = ContractsAppOutput(
        companyInfoS.map { it.isActive }.distinctUntilChanged().toObservable(),
        companyInfoS.map { it.isVisibleInUniversal }.distinctUntilChanged().toObservable(),
        homeClubDetailsS.toObservable(),
        companyStatusS.map { OptionalValue(it.takeIf { status -> status.isUnavailable() }) }.distinctUntilChanged()
            .toObservable().replay(1).autoConnect(),
    )
    return ModelOutput(state, companyNotActiveS)
}
