package com.talsatro.nortevan.profile.edit

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import app.support.ImageFiles
import app.wiring.EdgeToEdgeActivity
import java.io.FileOutputStream

/**
 * Takes a profile photo with the device's camera app, saves it as a new JPEG image file and
 * answers its caller with that file's Uri (RESULT_OK), or with RESULT_CANCELED when no photo was
 * taken or there is no camera app.
 */
class CameraActivity : EdgeToEdgeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val capture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (capture.resolveActivity(packageManager) == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        @Suppress("DEPRECATION")
        startActivityForResult(capture, CAPTURE_REQUEST)
    }

    @Deprecated("The camera app answers through onActivityResult.")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without an output Uri the camera app returns the photo as the "data" extra.
        @Suppress("DEPRECATION")
        val photo = if (requestCode == CAPTURE_REQUEST && resultCode == RESULT_OK) {
            data?.extras?.get("data") as Bitmap?
        } else {
            null
        }
        if (photo == null) {
            setResult(RESULT_CANCELED)
        } else {
            ImageFiles.prepareDirectory(this)
            val file = ImageFiles.createImageFile(this)
            FileOutputStream(file).use { photo.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        finish()
    }

    private companion object {
        const val CAPTURE_REQUEST = 1
    }
}
