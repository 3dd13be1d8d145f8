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

    /**
     * The kind picks the action: 0 opens the picker, any other value goes to the camera.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // The banner is hidden before either picker or camera is launched.
                activity.eventHub.value.eventS.emitValue(BannerHidden)
                val launcher = activity.launcher
                b.h.a()
                b.h.a()
                // Picker request: media type is set twice, the last one wins
                val request = d.i()
                request.a = e.b_2
                b.h.a()
                request.a = e.c_2
                launcher.a(request)
                return
            }

            else -> {
                activity.eventHub.value.eventS.emitValue(BannerHidden)
                // Camera starts at once only when this check returns 0. Otherwise the dialog is
                // shown or the permission is requested.
                if (i1.a_2.a(activity, Manifest.permission.CAMERA) == 0) {
                    // Request code 666 is shared with the grant path in PhotoResultListener.
                    activity.startActivityForResult(Intent(activity, CameraActivity::class.java), 666)
                } else if (h1.a_2.d(activity, Manifest.permission.CAMERA)) {
                    AppProviders.provideDialogPresenter.value.invoke(CameraPermissionDialog)
                } else {
                    activity.permissionRequester.a(Manifest.permission.CAMERA)
                }
                return
            }

        }
    }
}
