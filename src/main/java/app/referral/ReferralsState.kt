package app.referral

/** The referrals screen's state (both tabs draw it), under the name the screen reads it by. */
typealias ReferralsState = ReferralState
