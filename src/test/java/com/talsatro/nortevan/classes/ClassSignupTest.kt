package com.talsatro.nortevan.classes

import android.view.View
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.classes.details.ClassesDetailsActivity
import com.talsatro.nortevan.classes.signup.ClassSignupActivity
import com.nortevan.perfectgymgo2.babelgroup.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** Jobs 26 and 23 (family): the details' "sign up family" lists the family; a member's sign-up books the class for them. */
@RunWith(ServerRunner::class)
class ClassSignupTest {

    @Test
    fun aFamilyMemberIsSignedUpForTheClass() {
        val driver = openClasses()
        driver.find<androidx.recyclerview.widget.RecyclerView>(driver.current.findViewById(R.id.calendarView))!!.getChildAt(1).performClick()
        driver.waitUntil { classRow(driver, "Yoga").isShown }
        classRow(driver, "Yoga").performClick()
        driver.waitFor(ClassesDetailsActivity::class)
        driver.waitUntil { driver.current.findViewById<View>(R.id.classesDetailsSignUpFamilyButton).isShown }
        // The member taps the button's word.
        driver.tapText(RuntimeEnvironment.getApplication().getString(R.string.android_class_details_sign_up_family))
        driver.waitFor(ClassSignupActivity::class)
        driver.waitUntil { "Ola Kowal" in driver.texts() && "Jan Kowal" in driver.texts() }
        // Ola's row: sign her up and confirm in the booking dialog.
        val name = driver.find<android.widget.TextView> { it.id == R.id.familyMemberName && it.text == "Ola Kowal" }!!
        val row = generateSequence(name.parent as View) { it.parent as? View }.first { it.findViewById<View>(R.id.signUpForClassButton) != null }
        row.findViewById<View>(R.id.signUpForClassButton).performClick()
        driver.confirmDialog()
        driver.waitUntil { bookings().any { it["classId"] == 500L && it["accountId"] == 1L && it["relationId"] == 11L && it["status"] == "Booked" } }
    }
}
