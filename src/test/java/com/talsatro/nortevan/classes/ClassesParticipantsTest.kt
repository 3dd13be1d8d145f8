/*
 * Opens the classes schedule, picks the calendar's second day and opens Spinning's details. It
 * then checks the row of participant icons and follows the participants title to the full list,
 * where two names must show.
 */
package com.talsatro.nortevan.classes

import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.classes.details.ClassesDetailsActivity
import com.talsatro.nortevan.classes.details.participants.ClassesParticipantsActivity
import com.nortevan.perfectgymgo2.babelgroup.R
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Jobs 23 and 25: a class's details show its participants' icons and open the participants list. */
@RunWith(ServerRunner::class)
class ClassesParticipantsTest {

    @Test
    fun theDetailsOpenTheClassParticipants() {
        val driver = openClasses()
        // Child 1 of the calendar is the second day shown, the day on which Spinning is listed.
        driver.find<androidx.recyclerview.widget.RecyclerView>(driver.current.findViewById(R.id.calendarView))!!.getChildAt(1).performClick()
        driver.waitUntil { classRow(driver, "Spinning").isShown }
        classRow(driver, "Spinning").performClick()
        driver.waitFor(ClassesDetailsActivity::class)
        driver.waitUntil { driver.current.findViewById<android.view.View>(R.id.classesDetailsParticipantsInfo).isShown }
        // Seven attend: the icons show the two named participants' photos, four placeholders and "+1".
        val icons = { driver.current.findViewById<RecyclerView>(R.id.participantsIconsRecyclerView).let { list -> (0 until list.childCount).map(list::getChildAt) } }
        driver.waitUntil { icons().count { it.findViewById<ImageView>(R.id.itemPhoto)?.drawable != null } == 2 }
        // A placeholder is an icon with no photo view, a background and an empty counter text.
        assertEquals(4, icons().count { it.findViewById<ImageView>(R.id.itemPhoto) == null && it.background != null && it.findViewById<TextView>(R.id.restOfItems).text.isEmpty() })
        // Two photos and four placeholders make six icons, so the seventh participant is counted
        // in the last icon's text.
        assertEquals("+1", icons().last().findViewById<TextView>(R.id.restOfItems).text.toString())
        // Clicking the text of the participants title opens the list.
        driver.clickText(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.android_classes_participants_title))
        driver.waitFor(ClassesParticipantsActivity::class)
        driver.waitUntil { driver.texts().any { "Marta" in it } }
        // The dump is passed as the failure message, so a missing name shows what the screen
        // holds.
        assertTrue(driver.dump(), driver.texts().any { "Anna" in it })
    }
}
