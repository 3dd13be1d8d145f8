package app.catalog

/** Whether the referrals side (true) or the notifications side (false) of a settings toggle is meant. */
data class GenderCatalog(val isReferrals: Boolean)
