/*
 * Display fields of one member card, every one nullable, with firstName also exposed as a Java
 * field.
 */
package membercard

data class MemberCardItem(
    val relationId: Long?,
    @JvmField val firstName: String?,
    val lastName: String?,
    val photoUrl: String?,
    val businessNumber: String?,
    val homeClubName: String?,
    val companyLogoUrl: String?,
    val contractName: String?,
    val contractExpirationDate: String?
)
