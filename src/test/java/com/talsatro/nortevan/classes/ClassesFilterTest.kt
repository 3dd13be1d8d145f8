package com.talsatro.nortevan.classes

import android.view.View
import android.widget.TextView
import com.talsatro.nortevan.widget.ItemCheckable
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.classes.filter.ClassesFilterActivity
import com.talsatro.nortevan.pt.layout
import com.nortevan.perfectgymgo2.babelgroup.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Job 22: the classes filter keeps only the chosen clubs' classes, or only the favourite clubs' ones. */
@RunWith(ServerRunner::class)
class ClassesFilterTest {

    @Test
    fun theFilterKeepsOnlyTheChosenOrTheFavouriteClubs() {
        // Yoga (North Centre) and Pilates (South Park) are tomorrow, the calendar's second day.
        val tomorrow = java.time.LocalDate.now().plusDays(1).atStartOfDay(java.time.ZoneId.systemDefault())
        val at = { h: Long -> tomorrow.plusHours(h).toInstant().toString() }
        ServerRunner.server.update("classes", 500, mapOf("startDate" to at(10), "endDate" to at(11)))
        ServerRunner.server.update("classes", 502, mapOf("startDate" to at(12), "endDate" to at(13)))
        ServerRunner.server.update("favourites", 850, mapOf("itemId" to 20L)) // South Park is anna's favourite club
        val driver = AppDriver().loggedInAt(Screen.CLASSES)
        driver.waitFor(ClassesActivity::class)
        repeat(20) { driver.step() }
        driver.find<androidx.recyclerview.widget.RecyclerView>(driver.current.findViewById(R.id.calendarView))!!.getChildAt(1).performClick()
        driver.waitUntil { scheduleNames(driver).containsAll(listOf("Yoga", "Pilates")) }

        val favouriteClubsOnly = { driver.current.findViewById<View>(R.id.favouritesSection).findViewById<ItemCheckable>(R.id.clubsItem) }
        // The member switches on "favourite clubs only" and saves: only South Park's class stays.
        openFilter(driver)
        driver.tapText(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.android_classes_filters_favourite_clubs))
        repeat(10) { driver.layout() }
        assertTrue(driver.dump(), favouriteClubsOnly().isChecked == true)
        driver.click(R.id.saveFiltersBtn).waitFor(ClassesActivity::class)
        repeat(20) { driver.layout() }
        assertEquals(driver.dump(), setOf("Pilates"), scheduleNames(driver))
        // The filter shows the switch on when opened again; switched off and saved, both classes show.
        openFilter(driver)
        assertTrue(driver.dump(), favouriteClubsOnly().isChecked == true)
        driver.tapText(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.android_classes_filters_favourite_clubs))
        repeat(10) { driver.layout() }
        driver.click(R.id.saveFiltersBtn).waitFor(ClassesActivity::class)
        repeat(20) { driver.layout() }
        assertTrue(driver.dump(), scheduleNames(driver).containsAll(listOf("Yoga", "Pilates")))

        // The member leaves out South Park and saves: the schedule keeps North Centre's class only.
        val clubs = openFilter(driver)
        val names = driver.all<TextView>(clubs).map { it.text.toString() }
        assertTrue(driver.dump(), names.containsAll(listOf("North Centre", "South Park")))
        fun row(name: String) = generateSequence(driver.all<TextView>(clubs).first { it.text == name } as View) { it.parent as? View }
            .first { it.parent === clubs }
        // Each club row shows its address; the member's favourite club carries the mark, not her home club (North Centre).
        assertEquals("Main Street 1", row("North Centre").findViewById<TextView>(R.id.addressText).text.toString())
        assertEquals("Park Lane 9", row("South Park").findViewById<TextView>(R.id.addressText).text.toString())
        assertTrue(driver.dump(), row("South Park").findViewById<View>(R.id.favouriteIcon).isShown)
        assertFalse(driver.dump(), row("North Centre").findViewById<View>(R.id.favouriteIcon).isShown)
        row("South Park").performClick()
        repeat(10) { driver.layout() }
        driver.click(R.id.saveFiltersBtn).waitFor(ClassesActivity::class)
        repeat(20) { driver.layout() }
        assertEquals(driver.dump(), setOf("Yoga"), scheduleNames(driver))
    }

    private fun openFilter(driver: AppDriver): androidx.recyclerview.widget.RecyclerView {
        shadowOf(driver.current).clickMenuItem(R.id.show_classes_filter_action)
        driver.waitFor(ClassesFilterActivity::class)
        repeat(20) { driver.layout() }
        return driver.current.findViewById(R.id.classesFilterRecycler)
    }
}
