/*
 * Member card screen state: family cards, the member's own card and a progress flag.
 */
package membercard

data class State(
    val familyMembersCards: List<MemberCardItem>,
    val memberCard: MemberCardItem,
    val isInProgress: Boolean
)
