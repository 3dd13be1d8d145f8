package com.talsatro.nortevan.checkin

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.login.until
import com.nortevan.perfectgymgo2.babelgroup.R
import org.junit.Test
import org.junit.runner.RunWith

/** Job 35 without a network: the server cannot be reached, so the entry code is built on the device and drawn. */
@RunWith(ServerRunner::class)
class CheckInLocalQrCodeTest {

    @Test
    fun theLocalCodeShowsWithoutTheServer() {
        val (driver, screen) = openEntryCode { ServerRunner.server.stop() }
        val image = screen.findViewById<View>(R.id.qrContent).findViewById<ImageView>(R.id.qrImage)
        driver.until { drawnCode(image)?.startsWith("qrs_") == true }
    }

    /** The text of the QR code the image shows, or null when it shows none. */
    private fun drawnCode(image: ImageView): String? = runCatching {
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }.getOrNull()
}
