/*
 * Handles the two photo-source clicks on the edit-profile screen, chosen by kind: kind 0 opens the
 * system media picker, and any other kind goes through the camera permission check. Both paths
 * first emit BannerHidden on the activity's event hub. They then hand off to launchers owned by
 * the activity, so each result comes back through those launchers or through
 * startActivityForResult with request code 666.
 */
package app.profile.edit

import android.Manifest
import android.content.Intent
import android.view.View

import app.navigation.emitValue
import app.output.CameraPermissionDialog
import app.wiring.AppProviders

import com.talsatro.nortevan.profile.edit.CameraActivity
import com.talsatro.nortevan.profile.edit.EditProfileActivity

class EditProfileClickListener(private val activity: EditProfileActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                activity.eventHub.value.eventS.emitValue(BannerHidden)
                val launcher = activity.launcher
                // Picker request: media type is set twice, the last one wins
                val request = androidx.activity.result.PickVisualMediaRequest.Builder()
                    .setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageAndVideo)
                    .setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly)
                    .build()
                launcher.launch(request)
                return
            }

            else -> {
                activity.eventHub.value.eventS.emitValue(BannerHidden)
                // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is held,
                // so the camera opens at once; otherwise a rationale dialog is shown when the
                // system asks for one, and only then is the runtime request launched.
                if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == 0) {
                    // PhotoResultListener kind 0 starts the camera with the same code 666 after a
                    // grant, so both camera launches return under one request code.
                    activity.startActivityForResult(Intent(activity, CameraActivity::class.java), 666)
                } else if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                    AppProviders.provideDialogPresenter.value.invoke(CameraPermissionDialog)
                } else {
                    // The Boolean answer to this request is what PhotoResultListener kind 0
                    // expects as its result.
                    activity.permissionRequester.launch(Manifest.permission.CAMERA)
                }
                return
            }

        }
    }
}
