package com.talsatro.nortevan.checkin

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.camera.lifecycle.ProcessCameraProvider
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.checkin.qrcode.scanner.CheckInScanQrCodeActivity
import com.talsatro.nortevan.login.until
import com.nortevan.perfectgymgo2.babelgroup.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.camera.StandInCamera

/** Job 36 (family): with family booking on, the member chooses a family member on the scanner; the code is checked for them. */
@RunWith(ServerRunner::class)
class CheckInScanFamilyTest {

    /** The camera and ML Kit are process singletons: they start anew with the next test class. */
    @After
    fun endProcess() = endCameraProcess()

    @Test
    fun aFamilyMemberIsCheckedIn() {
        // Anna's company offers family booking (the seed's row 3 belongs to the other company).
        ServerRunner.server.update("featureSettings", 3, mapOf("companyId" to 100L, "featureName" to "FamilyBooking"))
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ProcessCameraProvider.configureInstance(StandInCamera.config(app))
        val driver = AppDriver().loggedInAt(Screen.CHECK_IN_SCAN_QR_CODE)
        val screen = driver.waitFor(CheckInScanQrCodeActivity::class)
        driver.until { screen.interactor.camera != null }
        // Anna and her family are listed; she is the one checking in until she chooses another.
        val list = screen.findViewById<View>(R.id.familyMembersList)
        driver.until { driver.texts(list).containsAll(listOf("Ola Kowal", "Jan Kowal")) }
        assertEquals("Anna Kowal (You)", screen.findViewById<TextView>(R.id.currentMemberName).text.toString())
        (driver.find<TextView>(list) { it.text == "Ola Kowal" }!!.parent as View).performClick()
        driver.until { screen.findViewById<TextView>(R.id.currentMemberName).text == "Ola Kowal" }

        val before = ServerRunner.server.records("entrances").size
        StandInCamera.show(screen.interactor.analyzer.value, "CLUB-10-DOOR")
        driver.until { ServerRunner.server.records("entrances").size > before }
        val entry = ServerRunner.server.records("entrances").last()
        assertEquals(listOf(1L, 11L, 10L, true), listOf(entry["accountId"], entry["memberId"], entry["clubId"], entry["hasAccess"]))
    }
}
