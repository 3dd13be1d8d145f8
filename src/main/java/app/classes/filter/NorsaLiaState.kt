/*
 * Immutable state for the club filter list: the club rows plus the all-selected and enabled flags.
 */
package app.classes.filter

data class NorsaLiaState(
  val clubItems: List<ClassesFilterClubItem>,
  val areAllClubsSelected: Boolean,
  val isEnabled: Boolean
) {
  override fun toString(): String =
    "State(clubItems=$clubItems, areAllClubsSelected=$areAllClubsSelected, isEnabled=$isEnabled)"
}
