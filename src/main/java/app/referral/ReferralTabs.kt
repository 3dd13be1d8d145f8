package app.referral

import app.wiring.Consumer

/** Draws [state] on a tab of the referrals screen (the tab takes it as any other state). */
fun Consumer.bind(state: ReferralsState) = accept(state)
