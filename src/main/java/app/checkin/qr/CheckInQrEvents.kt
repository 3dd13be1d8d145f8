package app.checkin.qr

/** The member chose their own check-in code. */
object CheckInCustomerSelection

/** The member chose the code of the family member whose relation id is [id]. */
data class CheckInFamilyMemberSelection(val id: Long)

/** The check-in code screen was closed. */
object CheckInQrCloseClicked

/** The member asked for a new check-in code. */
object CheckInQrRefreshClicked
