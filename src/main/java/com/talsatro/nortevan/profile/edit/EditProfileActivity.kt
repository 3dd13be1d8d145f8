package com.talsatro.nortevan.profile.edit

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.navigation.Photo
import app.navigation.emitValue
import app.profile.edit.EditProfileClickListener
import app.profile.edit.EditProfileView
import app.profile.edit.PhotoPicked
import app.profile.edit.PhotoResultListener
import app.support.ImageFiles
import app.wiring.EdgeToEdgeActivity
import app.wiring.EventHub
import screen.bindPresenter
import wiring.Providers

/**
 * The profile editor: the member's details and photo. A photo comes from the picker, or from the
 * camera (request 666, after the camera permission).
 */
@Suppress("UNCHECKED_CAST")
class EditProfileActivity : EdgeToEdgeActivity() {

    /** The editor's own hub (EditProfileModel). */
    val eventHub: Lazy<EventHub> = Providers.editProfilePresenter

    /** Opens the photo picker; the picked image goes to PhotoResultListener kind 1. */
    val launcher: ActivityResultLauncher<PickVisualMediaRequest> = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
        PhotoResultListener(this, 1) as ActivityResultCallback<Uri?>,
    )

    /** Asks for the camera permission; the answer goes to PhotoResultListener kind 0. */
    val permissionRequester: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        PhotoResultListener(this, 0) as ActivityResultCallback<Boolean>,
    )

    /** Built on first read, since it needs this activity as its Context. */
    private val view by lazy { EditProfileView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToRoot(view)
        bindPresenter(eventHub.value, view)
        view.photoPickerButton.setOnClickListener(EditProfileClickListener(this, 0))
        view.photoTakerButton.setOnClickListener(EditProfileClickListener(this, 1))
    }

    @Deprecated("The camera still answers through onActivityResult.")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != CAMERA_REQUEST) return
        // The camera answers with the file Uri of the photo it took; none means no photo.
        val uri = if (resultCode == RESULT_OK) data?.data else null
        if (uri != null) {
            ImageFiles.publishImage(this, uri)
        } else {
            eventHub.value.eventS.emitValue(PhotoPicked(Photo(null)))
        }
    }

    private companion object {
        const val CAMERA_REQUEST = 666
    }
}
