package com.talsatro.nortevan.classes

import android.view.View
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import androidx.recyclerview.widget.RecyclerView
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.nortevan.perfectgymgo2.babelgroup.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 21: the schedule of the chosen day; book a class, which the list then shows booked. */
@RunWith(ServerRunner::class)
class ClassesScheduleTest {

    @Test
    fun theScheduleShowsTheChosenDaysClassesAndBooksOne() {
        val driver = openClasses()
        // The calendar shows two weeks from today: the second day is tomorrow.
        val days = driver.find<androidx.recyclerview.widget.RecyclerView>(driver.current.findViewById(R.id.calendarView))!!
        days.getChildAt(1).performClick()
        repeat(20) { driver.step() }
        assertTrue(driver.dump(), scheduleNames(driver).containsAll(listOf("Yoga", "Spinning")))

        // Book Yoga: the stand-in records the booking and the row offers to cancel it.
        classRow(driver, "Yoga").findViewById<View>(R.id.signUpForClassButton).performClick()
        driver.waitUntil { classRow(driver, "Yoga").findViewById<View>(R.id.cancelBookingButton).isShown }
        assertTrue(bookings().toString(), bookings().any { it["classId"] == 500L && it["accountId"] == 1L && it["status"] == "Booked" })
        // The booking's answer ends its progress: the list's refresh spinner stops.
        val refresh = driver.current.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeToRefresh)
        driver.waitUntil { !refresh.isRefreshing }
    }
}

/** Runs the app until [done] holds (the booking reaches the server and the list), or fails after 20 s. */
fun AppDriver.waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!runCatching(done).getOrDefault(false)) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out on ${current.javaClass.simpleName}:\n${dump()}\n${bookings()}\n${ServerRunner.server.requests.takeLast(15)}")
        step()
    }
}

fun bookings() = ServerRunner.server.records("classesBookings")

/** The names of the classes in the schedule, read as a member scrolls the list from its first row to its last. */
fun scheduleNames(driver: AppDriver): Set<String> {
    val list = driver.current.findViewById<RecyclerView>(R.id.classesRecyclerView)
    return (0 until (list.adapter?.itemCount ?: 0)).flatMap { position ->
        list.scrollToPosition(position)
        driver.step()
        driver.all<android.widget.TextView>(list).filter { it.id == R.id.classesNameView }.map { it.text.toString() }
    }.toSet()
}

/** The row of the class [name] in the schedule, scrolled to as a member does. */
fun classRow(driver: AppDriver, name: String): View {
    val list = driver.current.findViewById<RecyclerView>(R.id.classesRecyclerView)
    fun title() = driver.find<android.widget.TextView>(list) { it.id == R.id.classesNameView && it.text == name }
    var position = 0
    while (title() == null && position < (list.adapter?.itemCount ?: 0)) {
        list.scrollToPosition(position++)
        driver.step()
    }
    val title = title() ?: throw AssertionError("no class $name in the schedule:\n${driver.dump()}")
    return generateSequence(title.parent as View) { it.parent as? View }.first { it.findViewById<View>(R.id.signUpForClassButton) != null }
}

/** Moves the seeded classes 500 (Yoga) and 501 (Spinning) to tomorrow, a day the calendar shows. */
fun classesTomorrow() {
    val tomorrow = java.time.LocalDate.now().plusDays(1).atStartOfDay(java.time.ZoneId.systemDefault())
    val at = { h: Long -> tomorrow.plusHours(h).toInstant().toString() }
    ServerRunner.server.update("classes", 500, mapOf("startDate" to at(10), "endDate" to at(11)))
    ServerRunner.server.update("classes", 501, mapOf("startDate" to at(12), "endDate" to at(13)))
}

/** Logs in and opens the classes schedule. */
fun openClasses(): AppDriver {
    classesTomorrow()
    val driver = AppDriver().loggedInAt(Screen.CLASSES)
    driver.waitFor(ClassesActivity::class)
    repeat(20) { driver.step() }
    return driver
}
