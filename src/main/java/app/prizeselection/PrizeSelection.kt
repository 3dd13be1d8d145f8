package app.prizeselection

/** The referral prizes with the one the user has picked ([selectedId], null for none). */
data class PrizeState(val selectedId: Long?)

/** The user picked the prize [prizeId] (null for none). */
data class PrizeSelected(val prizeId: Long?)
