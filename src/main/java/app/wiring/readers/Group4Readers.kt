package app.wiring.readers.g4

import app.output.AppModelOutput
import app.output.ContractPaymentsAppOutput
import app.output.ReferralsAppOutput
import com.talsatro.nortevan.data.DbReferralsDetails
import com.talsatro.nortevan.data.ReferralsDetails
import com.talsatro.nortevan.data.toReferralPrize
import com.talsatro.nortevan.data.toReferralRule
import com.talsatro.nortevan.data.Charges
import com.talsatro.nortevan.data.PaymentStatus
import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * The contracts of the selected membership as the contract screens read them: the list, the
 * chosen contract and whether the memberships (with their contracts) are being fetched.
 */
class ContractsReads(
    val contractsS: Observable<Any>,
    val selectedContractS: Observable<Any>,
    val isLoadingS: Observable<Any>,
)

/** What the contracts list needs of the session: whether a new contract can be bought. */
class SessionReads(val sessionS: Observable<Any>)

@Suppress("UNCHECKED_CAST")
private fun anyS(source: Observable<*>): Observable<Any> = source as Observable<Any>

/** The contracts part of the account output. */
@Suppress("UNCHECKED_CAST")
val AppModelOutput.contractsOutput: ContractsReads
    get() = ContractsReads(
        (account.contractsS as Flowable<Any>).toObservable(),
        anyS(account.chosenContractS),
        anyS(account.isLoadingRemoteAccountsS),
    )

/** The buy-contract part: whether buying a contract is offered. */
val AppModelOutput.sessionOutput: SessionReads
    get() = SessionReads(anyS(buyContract.isBuyContractAvailableS))

/**
 * Whether the app is busy for the contract screens: the account is being updated, memberships are
 * being fetched or selected, or the link to buy a contract is being asked for.
 */
val AppModelOutput.isAppBusyS: Observable<Boolean>
    get() = Observable.combineLatest(
        listOf(
            account.isUpdatingAccountS,
            account.isLoadingRemoteAccountsS,
            account.isSelectingRemoteAccountS,
            buyContract.isBuyContractInProgressS,
        ).map { s -> anyS(s).map { it == true }.startWith(false) },
    ) { flags: Array<Any> -> flags.any { it == true } }
        .distinctUntilChanged()

/** What the contract screens read of the member: the selected membership. */
class MemberReads(val memberS: Observable<Any>)

/** The selected membership (an OptionalValue) of the account part. */
val AppModelOutput.memberOutput: MemberReads
    get() = MemberReads(anyS(account.selectedRemoteAccountS))

/** Whether a payment link or status is being asked for. */
val ContractPaymentsAppOutput.isLoadingS: Observable<Any>
    get() = anyS(isBusyS)

/** Whether a charge of the chosen contract (its Charges) can be paid: it is to pay, or its payment failed. */
val ContractPaymentsAppOutput.isPaymentAvailableS: Observable<Boolean>
    get() = anyS(chargesS).map { charges ->
        (charges as Charges).let { it.outstandingCharges + it.upcomingCharges }.any {
            it.paymentStatus == PaymentStatus.ToPay || it.paymentStatus == PaymentStatus.Failed
        }
    }

/** The referral rule and prizes as stored, for the referrals screen. */
val ReferralsAppOutput.details: Observable<DbReferralsDetails>
    get() = referralsDetailsS.ofType(DbReferralsDetails::class.java)

/** Whether the referrals are being fetched or a code generated. */
val ReferralsAppOutput.status: Observable<Boolean>
    get() = referralsInProgressS.ofType(Boolean::class.javaObjectType)

/** The stored details as the screen shows them; prizes keep their stored order. */
val DbReferralsDetails.ios: ReferralsDetails
    get() = ReferralsDetails(prizes.map { it.toReferralPrize() }, rule.toReferralRule())

/**
 * What the trainer filters read: the disciplines (the skills of the company's trainers) and the
 * options to choose from (the trainers of the chosen club).
 */
class PtFilterReads(val disciplines: Observable<List<String>>, val options: Observable<Any>)

/** The trainer filters' parts, from the trainers part. */
@Suppress("UNCHECKED_CAST")
val AppModelOutput.ptFilters: PtFilterReads
    get() = PtFilterReads(trainers.trainersSkillsS, trainers.trainersInClubS as Observable<Any>)

/** The ids of the member's favourite trainers, which the trainer filters show as selected. */
val AppModelOutput.selectedTrainers: Observable<List<Long>>
    get() = trainers.favouriteTrainersS.map { favourites -> favourites.map { it.id } }

/** The club chosen on the clubs screen (its details), which the club filters show and filter by. */
@Suppress("UNCHECKED_CAST")
val AppModelOutput.selectedClub: Observable<Any>
    get() = clubs.selectedClubDetailsS as Observable<Any>
