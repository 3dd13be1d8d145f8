package app.qrcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Draws [content] as a QR code of [width] x [height] pixels, black on white, with the zxing
 * [hints] (error correction level ...) set before [encode].
 */
class QrCodeEncoder(val content: String) {
    var width: Int = 0
    var height: Int = 0
    val hints: MutableMap<EncodeHintType, Any> = mutableMapOf()

    fun encode(): Bitmap {
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
        val pixels = IntArray(matrix.width * matrix.height) { index ->
            if (matrix.get(index % matrix.width, index / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
