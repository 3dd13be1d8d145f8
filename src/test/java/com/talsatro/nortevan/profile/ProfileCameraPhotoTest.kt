package com.talsatro.nortevan.profile

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.provider.MediaStore
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.profile.edit.CameraActivity
import com.talsatro.nortevan.pt.clickInDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 44 with the camera: the member takes a new photo (the camera app has no host here: the test
 * answers for it with the photo it took, as Android would); saving the profile sends it to the stand-in.
 */
@RunWith(ServerRunner::class)
class ProfileCameraPhotoTest {

    @Test
    fun sendsAPhotoTakenWithTheCamera() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val cameraApp = ComponentName("camera.example", "camera.example.Capture")
        shadowOf(app.packageManager).addActivityIfNotPresent(cameraApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(cameraApp, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val driver = AppDriver()
        val editor = driver.openPhotoChoice()
        driver.clickInDialog(editor.getString(R.string.android_edit_profile_take_photo))
        val camera = driver.waitFor(CameraActivity::class)

        // The camera app answers with the photo it took; the app's camera screen hands its file back.
        val capture = shadowOf(camera).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, Intent().putExtra("data", Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888)))
        check(camera.isFinishing)
        shadowOf(editor).receiveResult(shadowOf(editor).nextStartedActivityForResult.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        driver.step()

        driver.savesThePhoto(editor)
    }
}
