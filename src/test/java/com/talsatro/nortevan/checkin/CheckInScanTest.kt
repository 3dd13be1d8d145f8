/*
 * Drives the check-in scanner from start to finish. Each test sets the camera permission,
 * configures the camera provider, logs in straight at the scan screen and waits until the screen's
 * interactor holds a camera. A code is then fed to the interactor's analyzer, and the test waits
 * for a dialog text and reads the newest entrances record. After each test the camera provider and
 * ML Kit are torn down and the timestamps cache is cleared.
 */
package com.talsatro.nortevan.checkin

import android.Manifest
import android.widget.TextView
import androidx.camera.lifecycle.ProcessCameraProvider
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.checkin.qrcode.scanner.CheckInScanQrCodeActivity
import com.talsatro.nortevan.login.until
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.camera.StandInCamera

/** Job 36: scanning the club's entrance code with the camera; the stand-in server says whether the member may enter. */
@RunWith(ServerRunner::class)
class CheckInScanTest {

    /** Each test is a new start of the app: the camera and ML Kit, process singletons, and the API's read times start anew too. */
    @After
    fun endProcess() {
        // Blocks on the shutdown future so that the provider is fully released before the next
        // test configures it again.
        endCameraProcess()
        com.talsatro.nortevan.api.MapRequestTimestampsCache.clear()
    }

    /** Dialogs shown before the scanner opened (earlier screens' dialogs stay in Robolectric's list). */
    private var earlierDialogs = 0

    /**
     * Skips the first earlierDialogs entries, keeps only dialogs still showing, and gathers the
     * text of every TextView in their windows; with 2 dialogs shown at login, only the third and
     * later ones are read.
     */
    private fun AppDriver.dialogTexts(): List<String> = ShadowDialog.getShownDialogs().drop(earlierDialogs)
        .filter { it.isShowing }.flatMap { d -> all<TextView>(d.window!!.decorView).map { it.text.toString() } }

    /**
     * The caller must set the camera permission first. The dialog count is taken only after the
     * camera is bound, so dialogs from login and loading are not counted.
     */
    private fun openScanner(): Pair<AppDriver, CheckInScanQrCodeActivity> {
        ProcessCameraProvider.configureInstance(StandInCamera.config(RuntimeEnvironment.getApplication()))
        val driver = AppDriver().loggedInAt(Screen.CHECK_IN_SCAN_QR_CODE)
        val screen = driver.waitFor(CheckInScanQrCodeActivity::class)
        driver.until { screen.interactor.camera != null }
        earlierDialogs = ShadowDialog.getShownDialogs().size
        return driver to screen
    }

    @Test
    fun theScannedEntranceIsVerified() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val (driver, screen) = openScanner()
        StandInCamera.show(screen.interactor.analyzer.value, "CLUB-10-DOOR")
        driver.until { "Welcome to North Centre" in driver.dialogTexts() }
        val entry = ServerRunner.server.records("entrances").last()
        // memberId is null because no family member was chosen, unlike the family test, where it
        // is 11.
        assertEquals(listOf(1L, null, 10L, true), listOf(entry["accountId"], entry["memberId"], entry["clubId"], entry["hasAccess"]))
    }

    @Test
    fun anUnknownEntranceCodeIsRefused() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val (driver, screen) = openScanner()
        StandInCamera.show(screen.interactor.analyzer.value, "GYM-99-DOOR")
        driver.until { "Unknown entrance code" in driver.dialogTexts() }
        // An entrance is recorded even for a code the server does not know, with no club and with
        // access refused.
        val entry = ServerRunner.server.records("entrances").last()
        assertEquals(listOf(null, false), listOf(entry["clubId"], entry["hasAccess"]))
    }

    @Test
    fun aRefusedCameraShowsWhyItIsNeeded() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        // Makes the rationale check return true for the camera, so the screen explains why it
        // needs the camera instead of binding one.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        ProcessCameraProvider.configureInstance(StandInCamera.config(app))
        val driver = AppDriver().loggedInAt(Screen.CHECK_IN_SCAN_QR_CODE)
        val screen = driver.waitFor(CheckInScanQrCodeActivity::class)
        driver.until { "Allow camera access to scan the QR code." in driver.dialogTexts() }
        // With the permission denied, the screen never gets a camera.
        assertEquals(null, screen.interactor.camera)
    }
}

/** Ends the camera and ML Kit, process singletons, as a new start of the app would. */
internal fun endCameraProcess() {
    ProcessCameraProvider.shutdown().get()
    // Nulls the first static field whose type is MlKitContext itself, so ML Kit is set up anew on
    // its next use.
    com.google.mlkit.common.sdkinternal.MlKitContext::class.java.declaredFields
        .first { it.type == com.google.mlkit.common.sdkinternal.MlKitContext::class.java }
        .apply { isAccessible = true }.set(null, null)
}
