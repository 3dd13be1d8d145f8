package app.checkin.scan

import android.annotation.SuppressLint
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.YuvImage
import android.util.Log
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.nio.ByteBuffer
import java.util.concurrent.Executors

/**
 * Crops the Y plane to the region of interest, fills chroma with neutral bytes and hands the
 * grayscale NV21 crop to ML Kit.
 */
class QrCodeAnalyzer(
    private val regionOfInterest: RectF,
    private val onQrCodeScanSuccess: OnSuccessListener<List<Barcode>>
) : ImageAnalysis.Analyzer {

    /**
     * A single-thread executor, shared by all analyzers, runs the scanner's work one frame at a time.
     */
    private val barcodeScanner = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder()
            .setExecutor(scanExecutor)
            .build()
    )
    private companion object {
        val scanExecutor = Executors.newSingleThreadExecutor()
    }
    private lateinit var frameRectOfInterest: Rect
    private lateinit var croppedYPlaneBuffer: ByteBuffer
    private lateinit var dummyUBuffer: ByteBuffer
    private lateinit var dummyVBuffer: ByteBuffer

    // crop image pixels to validRect
    // NV21 => YUV420SemiPlanar
    // Y - Y - Y - Y - Y - Y - Y - Y - V - U - V - U - V - U - V - U
    // Y - Y - Y - U - V - U - V - U
    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(image: ImageProxy) {
        // note: below is actually YUV_420_888 = union(YUV_420_SP(NV21, NV12), YUV_420_P(YV12, I420))
        // in this case ImageProxy::getPlanes() => y, u/uv, v
        val yPlane = image.image?.planes?.get(0) ?: return // y only (1 byte per pixel)
        val frameWidth = image.image?.width!!
        val frameHeight = image.image?.height!!

        // Example: region left 0.1, top 0.2, right 0.9, bottom 0.6 on a 1920x1080 frame gives
        // Rect(384, 108, 1152, 972).
        frameRectOfInterest = Rect(
            /* left = */ (regionOfInterest.top * frameWidth).toInt(), // swap vertical with horizontal because android camera's frames have different rotation than screen's frames
            /* top = */ ((1 - regionOfInterest.right) * frameHeight).toInt(),
            /* right = */ (regionOfInterest.bottom * frameWidth).toInt(),
            /* bottom = */ ((1 - regionOfInterest.left) * frameHeight).toInt()
        )
        val validRect = frameRectOfInterest

        val image2DArea = validRect.width() * validRect.height()
        val startX = validRect.left
        val startY = validRect.top
        val endX = validRect.right
        val rowWidth = validRect.width() / 2
        croppedYPlaneBuffer = ByteBuffer.allocate(image2DArea)

        // Each chroma buffer is a quarter of the crop. The two together make the half-size chroma
        // block NV21 expects, e.g. 768x864 gives 165888 bytes each.
        val uvArea = (validRect.height() / 2) * rowWidth
        dummyUBuffer = ByteBuffer.allocate(uvArea).apply {
            // -128 is byte 0x80, the neutral chroma value, so the image carries only luminance.
            for (u in 0 until uvArea) put(-128)
            rewind()
        }
        dummyVBuffer = ByteBuffer.allocate(uvArea).apply {
            for (v in 0 until uvArea) put(-128)
            rewind()
        }

        val width = yPlane.rowStride
        val pixelStride = yPlane.pixelStride
        val buffer = yPlane.buffer.apply {
            rewind()
        }.apply {
            croppedYPlaneBuffer.rewind()
        }

        for (y in startY until validRect.bottom) {
            // Rows are addressed by rowStride, which can exceed the frame width. Absolute get
            // leaves the buffer position untouched.
            var left = y * width + startX * pixelStride
            val right = left + (endX - startX) * pixelStride
            while (left < right) {
                croppedYPlaneBuffer.put(buffer[left])
                left++
            }
        }

        // The crop is passed unrotated; ML Kit applies the frame's rotation itself.
        val rotationMatrix = image.imageInfo.rotationDegrees
        val inputImage = InputImage.fromByteBuffer(
            ByteBuffer.wrap(
                YuvImage(yuvArrays(), ImageFormat.NV21, validRect.width(), validRect.height(), null).yuvData
            ), // NV21
            validRect.width(),
            validRect.height(),
            rotationMatrix,
            InputImage.IMAGE_FORMAT_NV21
        )

        barcodeScanner
            .process(inputImage)
            .addOnSuccessListener(onQrCodeScanSuccess)
            .addOnFailureListener { ex ->
                Log.e("QrCodeAnalyzer", "ex ${ex.message}")
                Log.w("QrCodeAnalyzer", ex)
            }
            .addOnCompleteListener {
                // The frame stays open until the scan finishes, whether it succeeds or fails.
                image.close()
            }
    }

    /**
     * Copies Y, then U, then V into one array of width*height*3/2 bytes. Each buffer is rewound so
     * it is copied in full.
     */
    private fun yuvArrays(): ByteArray {
        val yuv = arrayOf(croppedYPlaneBuffer, dummyUBuffer, dummyVBuffer)
        val totalSize = yuv.sumOf { it.capacity() }
        val sharedBuffer = ByteBuffer.allocate(totalSize)
        yuv.forEachIndexed { _, buffer ->
            buffer.rewind()
            sharedBuffer.put(buffer)
        }
        return sharedBuffer.array()
    }
}
