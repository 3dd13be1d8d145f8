package app.referral

/** Refreshes the referrals screen. */
object ReferralsEvent

/** Generates a new referral code. */
object ReferralsGenerate

/** The prize [prizeId] was chosen, to show its details. */
data class ReferralPrizeInput(val prizeId: Long)
