package com.talsatro.nortevan.checkin.qrcode.generator

/** The check-in QR code screen's view. */
typealias CheckInGenerateQrCodeScreen = app.checkin.qr.CheckInQrCodeView
