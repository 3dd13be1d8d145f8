package app.checkin.qr

import checkinqrcode.QrCodeScreenCaptured

/**
 * Called on the main thread when the system reports a capture of the screen. The screen is kept out
 * of captures (FLAG_SECURE); the view only tells its model that one was attempted.
 */
fun CheckInQrCodeView.onScreenCaptured() = eventSubject.accept(QrCodeScreenCaptured)
