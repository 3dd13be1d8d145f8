package com.talsatro.nortevan.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.login.until
import com.talsatro.nortevan.profile.edit.EditProfileActivity
import com.talsatro.nortevan.pt.clickInDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/**
 * Job 44: the member taps the photo, chooses an existing one and the photo picker hands a picture
 * (the picker has no host here: the test answers for it, as Android would, with a content Uri whose
 * bytes a gallery serves); saving the profile sends the new photo to the stand-in.
 */
@RunWith(ServerRunner::class)
class ProfilePhotoTest {

    @Test
    fun sendsANewPhoto() {
        val driver = AppDriver()
        val editor = driver.openPhotoChoice()
        driver.clickInDialog(editor.getString(R.string.android_edit_profile_use_existing_photo))
        val pick = shadowOf(editor).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.intent.action)

        // The picker answers with a gallery's picture.
        val picture = ByteArrayOutputStream().also { Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val uri = Uri.parse("content://com.example.gallery/photos/1")
        shadowOf(editor.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(picture.toByteArray()) }
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        driver.step()

        driver.savesThePhoto(editor)
    }
}

/** Logs anna in, opens the profile editor and taps the photo: the choice of a new photo shows. */
internal fun AppDriver.openPhotoChoice(): EditProfileActivity {
    loggedInAt(Screen.PROFILE).waitFor(ProfileActivity::class)
    settle(10)
    val editor = click(R.id.editAccountButton).waitFor(EditProfileActivity::class)
    click(R.id.editProfileWidget)
    until { ShadowDialog.getLatestDialog()?.isShowing == true }
    return editor
}

/** Saves the profile in [editor]: the stand-in receives the new photo. */
internal fun AppDriver.savesThePhoto(editor: EditProfileActivity) {
    check(editor.findViewById<View>(R.id.editProfileSaveButton).performClick())
    until { "PUT /account/photo" in ServerRunner.server.requests }
    val sent = ServerRunner.server.account("anna@example.com")!!["photoSize"] as Long
    assertTrue("$sent", sent > 0)
}
