package membercard

/** Show the member card of [id]; null asks for the card shown first. */
data class MemberCardCollector(val id: Long?)
