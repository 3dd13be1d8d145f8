// Stand-in for QRGen's Android artifact (net.glxn.qrgen:android), which no registry here serves:
// the members the app calls, drawing with the project's zxing-based QrCodeEncoder.
package net.glxn.qrgen.android

import android.graphics.Bitmap
import app.qrcode.QrCodeEncoder
import com.google.zxing.EncodeHintType

/** A QR code of a text, drawn to a bitmap: size and zxing hints are set before [bitmap]. */
class QRCode private constructor(text: String) {
    private val encoder = QrCodeEncoder(text)

    fun withSize(width: Int, height: Int): QRCode = apply {
        encoder.width = width
        encoder.height = height
    }

    fun withHint(hint: EncodeHintType, value: Any): QRCode = apply { encoder.hints[hint] = value }

    fun bitmap(): Bitmap = encoder.encode()

    companion object {
        @JvmStatic
        fun from(text: String): QRCode = QRCode(text)
    }
}
