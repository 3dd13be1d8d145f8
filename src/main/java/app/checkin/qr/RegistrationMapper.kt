package app.checkin.qr

import checkinqrcode.QrCodeTapped

/** The check-in code screen's mappings of its view events; [kind] selects the mapping. */
class RegistrationMapper(val kind: Int) : (Any?) -> Any {

    override fun invoke(value: Any?): Any = when (kind) {
        // A tap on the member's own code.
        18 -> QrCodeTapped
        // Closing the family member's sheet goes back to the member's own code.
        19 -> CheckInCustomerSelection
        // A tap on the family member's code.
        20 -> QrCodeTapped
        else -> throw IllegalArgumentException("No check-in code mapping $kind")
    }
}
