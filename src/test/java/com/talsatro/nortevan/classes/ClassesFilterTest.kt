package com.talsatro.nortevan.classes

import android.widget.TextView
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.classes.filter.ClassesFilterActivity
import com.talsatro.nortevan.pt.layout
import com.nortevan.perfectgymgo2.babelgroup.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Job 22: the classes filter keeps only the chosen clubs' classes. */
@RunWith(ServerRunner::class)
class ClassesFilterTest {

    @Test
    fun theFilterKeepsOnlyTheChosenClubs() {
        // Yoga (North Centre) and Pilates (South Park) start later today.
        val soon = { m: Long -> java.time.Instant.now().plusSeconds(m * 60).toString() }
        ServerRunner.server.update("classes", 500, mapOf("startDate" to soon(30), "endDate" to soon(90)))
        ServerRunner.server.update("classes", 502, mapOf("startDate" to soon(40), "endDate" to soon(100)))
        val driver = AppDriver().loggedInAt(Screen.CLASSES)
        driver.waitFor(ClassesActivity::class)
        repeat(20) { driver.step() }
        assertTrue(driver.dump(), driver.texts().containsAll(listOf("Yoga", "Pilates")))

        shadowOf(driver.current).clickMenuItem(R.id.show_classes_filter_action)
        driver.waitFor(ClassesFilterActivity::class)
        repeat(20) { driver.layout() }
        val clubs = driver.current.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.classesFilterRecycler)
        val names = driver.all<TextView>(clubs).map { it.text.toString() }
        assertTrue(driver.dump(), names.containsAll(listOf("North Centre", "South Park")))
        // The member leaves out South Park and saves: the schedule keeps North Centre's class only.
        generateSequence(driver.all<TextView>(clubs).first { it.text == "South Park" } as android.view.View) { it.parent as? android.view.View }
            .first { it.parent === clubs }.performClick()
        repeat(10) { driver.layout() }
        driver.click(R.id.saveFiltersBtn).waitFor(ClassesActivity::class)
        repeat(20) { driver.layout() }
        val texts = driver.texts()
        assertTrue(driver.dump(), "Yoga" in texts && "Pilates" !in texts)
    }
}
