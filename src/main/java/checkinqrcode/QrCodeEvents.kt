package checkinqrcode

/** The check-in QR code screen's events. */
sealed class QrCodeEvent

object QrCodeShareClicked : QrCodeEvent()

object QrCodeTapped : QrCodeEvent()
