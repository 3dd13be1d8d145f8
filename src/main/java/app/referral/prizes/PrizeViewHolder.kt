package app.referral.prizes

/** A prize row of the referrals prizes tab. */
internal typealias PrizeViewHolder = app.referrals.ReferralsPrizeViewHolder
