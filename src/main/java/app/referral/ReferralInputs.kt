package app.referral

/** An event of the referrals screen; the bare `ReferralsEvent` value is the refresh. */
sealed class ReferralsEvent {

    /** Refreshes the referrals screen. */
    companion object Refresh : ReferralsEvent()

    /** Generates a new referral code. */
    object GenerateReferral : ReferralsEvent()

    /** The prize [prizeId] was chosen, to show its details. */
    data class PrizeClick(val prizeId: Long) : ReferralsEvent()
}

/** Generates a new referral code. */
object ReferralsGenerate

/** The prize [prizeId] was chosen, to show its details. */
data class ReferralPrizeInput(val prizeId: Long)
