package checkinqrcode

/** The system reported a capture (screenshot or recording) of the check-in QR code screen. */
object QrCodeScreenCaptured : QrCodeEvent()
