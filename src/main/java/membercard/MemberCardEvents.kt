package membercard

/** Open the family members screen from the member card. */
object OpenFamilyScreen

/** Load the family members again. */
object RefreshFamily
