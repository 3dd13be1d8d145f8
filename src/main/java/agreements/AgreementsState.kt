package agreements

/** The member's agreements as the agreements screen shows them, and whether some still wait for an answer. */
data class AgreementsState(val agreements: List<Any>, val hasPending: Boolean)
