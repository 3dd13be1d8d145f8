package app.checkin.qr

import com.talsatro.nortevan.data.FamilyMember
import com.talsatro.nortevan.data.FamilyMemberQRCodeData
import com.talsatro.nortevan.data.QrCodeData

/**
 * What the check-in code screen shows: the loader while [visible], the toolbar [title] (the default
 * one when null), the member's own code with [name] and [photoUrl], the [familyMembers] list and,
 * in the bottom sheet, the code of the chosen [familyMember].
 */
data class BiTransform(
    val visible: Boolean,
    val title: String?,
    val qrCodeData: QrCodeData?,
    val name: String?,
    val photoUrl: String?,
    val familyMembers: List<FamilyMember>,
    val familyMember: FamilyMemberQRCodeData?,
)
