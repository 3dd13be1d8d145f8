package com.talsatro.nortevan.checkin.qrcode.scanner

/** The types of the check-in QR code scanner screen. */
object CheckInScanQrCode {

    /** The torch button: shown on, shown off, or hidden when the camera has no torch. */
    enum class TorchButtonState { ON, OFF, INVISIBLE }
}
