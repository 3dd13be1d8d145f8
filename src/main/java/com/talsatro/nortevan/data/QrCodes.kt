package com.talsatro.nortevan.data

import java.time.Instant

/** A check-in code from the server, valid for [validTimeInSeconds] after it is read. */
data class QrCode(val code: String, val validTimeInSeconds: Long)

/** A check-in code as shown: [emergency] codes are shown without an end of validity warning. */
data class QrCodeData(val code: String, val endOfValidity: Instant, val emergency: Boolean)

/** A family member's check-in code with the name and photo shown above it. */
data class FamilyMemberQRCodeData(
    val firstName: String?,
    val lastName: String?,
    val photoUrl: String?,
    val qrCodeData: QrCodeData?,
) {
    val fullName: String
        get() = listOfNotNull(firstName, lastName).joinToString(" ")
}
