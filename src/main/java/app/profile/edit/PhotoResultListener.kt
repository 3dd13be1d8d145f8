/*
 * Takes activity results for the edit-profile screen, chosen by kind. Kind 0 takes the camera
 * permission answer and, when it is granted, starts the camera with request code 666. Any other
 * kind takes an optional image Uri from the media picker. A picked image is decoded, written as a
 * JPEG into a new app image file, and then published through ImageFiles. When nothing was picked,
 * a PhotoPicked with an empty Photo goes to the activity's event hub.
 */
package app.profile.edit

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri

import app.navigation.Photo
import app.navigation.emitValue
import app.support.ImageFiles
import app.support.Logger

import com.talsatro.nortevan.profile.edit.CameraActivity
import com.talsatro.nortevan.profile.edit.EditProfileActivity

import java.io.File
import java.io.FileOutputStream

class PhotoResultListener(private val activity: EditProfileActivity, private val kind: Int) : androidx.activity.result.ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val granted = result as Boolean
                if (granted) {
                    activity.startActivityForResult(Intent(activity, CameraActivity::class.java), 666)
                }
            }

            else -> {
                val uri = result as Uri?
                var savedFile: File? = null
                if (uri != null) {
                    val source = ImageDecoder.createSource(activity.contentResolver, uri)
                    val bitmap = ImageDecoder.decodeBitmap(source)
                    ImageFiles.prepareDirectory(activity)
                    val imageFile = ImageFiles.createImageFile(activity)

                    try {
                        // use closes the stream even when compress throws, and quality 100 is the
                        // top of JPEG's 0 to 100 range.
                        FileOutputStream(imageFile).use { stream ->
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                        }
                        savedFile = imageFile
                    } catch (e: Exception) {
                        Logger.error("Error while saving image $imageFile: $e")
                    }

                    // savedFile stays null when writing failed, so a failed save is only logged
                    // and nothing is published.
                    if (savedFile != null) {
                        val savedUri = Uri.fromFile(savedFile)
                        ImageFiles.publishImage(activity, savedUri)
                    }
                } else {
                    activity.eventHub.value.eventS.emitValue(PhotoPicked(Photo(null)))
                }
            }

        }
    }
}
