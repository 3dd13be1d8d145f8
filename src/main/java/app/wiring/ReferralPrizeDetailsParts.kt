package app.wiring

import app.navigation.OptionalValue
import app.output.ReferralsAppOutput
import com.talsatro.nortevan.data.DbReferralsDetails
import com.talsatro.nortevan.data.DbReferralsPrize
import io.reactivex.Observable

/** The prize details screen's state: the chosen prize (null when none or unknown) and the loading flag. */
data class ReferralPrizeDetailsStateI(val prize: DbReferralsPrize?, val isInProgress: Boolean) {
    constructor(prize: OptionalValue<DbReferralsPrize>, isInProgress: Boolean) : this(prize.value, isInProgress)
}

/** The chosen prize of the referrals: the prize of the stored details whose id was chosen last. */
val ReferralsAppOutput.details: Observable<OptionalValue<DbReferralsPrize>>
    get() = Observable.combineLatest(
        referralsDetailsS.ofType(DbReferralsDetails::class.java),
        referralPrizeIdS.ofType(OptionalValue::class.java),
    ) { details, prizeId -> OptionalValue(details.prizes.firstOrNull { it.id == prizeId.value }) }

/** Whether the referrals are being loaded or a code generated. */
val ReferralsAppOutput.isBusy: Observable<Boolean>
    get() = referralsInProgressS.ofType(Boolean::class.javaObjectType)
