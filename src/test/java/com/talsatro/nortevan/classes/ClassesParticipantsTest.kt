package com.talsatro.nortevan.classes

import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.classes.details.ClassesDetailsActivity
import com.talsatro.nortevan.classes.details.participants.ClassesParticipantsActivity
import com.nortevan.perfectgymgo2.babelgroup.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 25: the participants of a class, opened from its details. */
@RunWith(ServerRunner::class)
class ClassesParticipantsTest {

    @Test
    fun theDetailsOpenTheClassParticipants() {
        val driver = openClasses()
        driver.find<androidx.recyclerview.widget.RecyclerView>(driver.current.findViewById(R.id.calendarView))!!.getChildAt(1).performClick()
        driver.waitUntil { classRow(driver, "Spinning").isShown }
        classRow(driver, "Spinning").performClick()
        driver.waitFor(ClassesDetailsActivity::class)
        driver.waitUntil { driver.current.findViewById<android.view.View>(R.id.classesDetailsParticipantsInfo).isShown }
        driver.clickText(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.android_classes_participants_title))
        driver.waitFor(ClassesParticipantsActivity::class)
        driver.waitUntil { driver.texts().any { "Marta" in it } }
        assertTrue(driver.dump(), driver.texts().any { "Anna" in it })
    }
}
