package app.support

import android.content.Context
import android.net.Uri
import app.navigation.Photo
import app.navigation.emitValue
import app.profile.edit.PhotoPicked
import com.talsatro.nortevan.profile.edit.EditProfileActivity
import java.io.File

/** The image files of profile photos: where they are kept and how a saved one is handed on. */
object ImageFiles {

    private const val DIRECTORY = "images"

    /** Makes sure the directory of the photo files exists. */
    fun prepareDirectory(context: Context) {
        File(context.filesDir, DIRECTORY).mkdirs()
    }

    /** A new, not yet written JPEG file in the photos directory. */
    fun createImageFile(context: Context): File =
        File(File(context.filesDir, DIRECTORY), "photo_${System.currentTimeMillis()}.jpg")

    /** Tells the profile editor that the photo at [uri] (a file Uri) was picked. */
    fun publishImage(activity: EditProfileActivity, uri: Uri) {
        val file = uri.path?.let(::File)
        activity.eventHub.value.eventS.emitValue(PhotoPicked(Photo(file)))
    }
}
