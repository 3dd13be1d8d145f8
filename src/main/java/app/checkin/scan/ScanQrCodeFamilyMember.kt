/*
 * Family member listed on the scan screen; relationId and photoUrl may be null.
 */
package app.checkin.scan

data class ScanQrCodeFamilyMember(
    val relationId: Long?,
    @JvmField val firstName: String,
    val lastName: String,
    val displayName: String,
    val photoUrl: String?
)
