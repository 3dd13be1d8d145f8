/*
 * Exercises the encrypted-schema wrapper over an in-memory Room database: a banner stream re-emits
 * after a write and leaves out disabled banners, and clearing user data empties every table except
 * the installation identifier. JUnit builds a new test instance per test, so each test gets a
 * fresh database from the field initialisers, closed afterwards.
 */
package com.talsatro.nortevan.db

import android.app.Application
import androidx.room.Room
import androidx.room.util.performBlocking
import com.talsatro.nortevan.data.DbAccount
import com.talsatro.nortevan.data.DbAppInstallationIdentifier
import com.talsatro.nortevan.data.DbBanner
import com.talsatro.nortevan.data.DbClassBooking
import com.talsatro.nortevan.data.DbFamilyMember
import com.talsatro.nortevan.data.DbPushNotification
import com.talsatro.nortevan.data.DbTrainer
import com.talsatro.nortevan.db.encrypted.NewDB
import com.talsatro.nortevan.db.encrypted.NewNorteVanDb
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewNorteVanDbTest {

    private val room = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), NewDB::class.java)
        .allowMainThreadQueries()
        .build()
    private val db = NewNorteVanDb(room)

    @After
    fun close() = room.close()

    /**
     * All helper banners belong to company 3, the company the stream below watches; they are
     * enabled unless asked otherwise.
     */
    private fun banner(id: Long, enabled: Boolean = true) =
        DbBanner(id, 3L, "https://img/$id.png", "https://club/$id", 100L, enabled)

    @Test
    fun aStreamEmitsAgainAfterAWrite() {
        // The first emission is the empty table, awaited before the write so the two emissions
        // stay apart.
        val banners = db.bannersS(3L).map { list -> list.map { it.id } }.test()
        banners.awaitCount(1)

        room.dbBannerDao().insertAll(listOf(banner(1L), banner(2L, enabled = false)))

        // Both rows are written but banner 2 is disabled, so the second emission is [1] and the
        // values are [[], [1]]; the wait gives up after five seconds.
        banners.awaitCount(2, {}, TimeUnit.SECONDS.toMillis(5))
        assertEquals(listOf(emptyList(), listOf(1L)), banners.values())
        banners.dispose()
    }

    @Test
    fun clearUserDataLeavesNoUserRowsButTheInstallationsOwn() {
        // One row goes into each kind of user table, so any table the clear misses shows up in the
        // counts.
        room.dbAccountDao().insertAll(listOf(DbAccount(1L, "ann@club.test", "Ann", "Lee", null)))
        room.dbFamilyMemberDao().insertAll(listOf(DbFamilyMember(5L, 55L, "Kid", "Lee", null, 3L)))
        room.dbBannerDao().insertAll(listOf(banner(1L)))
        room.dbClassBookingDao().insertAll(listOf(DbClassBooking(9L, 1L, 4L, false, true, null, false, null)))
        room.dbPushNotificationDao().insertAll(
            listOf(DbPushNotification(2L, 3L, "Hi", "2024-01-01T10:00:00Z", "News", false, 1L, false))
        )
        room.dbTrainerDao().insertAll(
            listOf(DbTrainer(6L, 1L, 3L, false, true, "Tom", "Park", "Tom P.", null, "Coach", "Male", null))
        )
        room.dbAppInstallationIdentifierDao().insert(DbAppInstallationIdentifier("install-1"))

        db.clearUserData().blockingAwait()

        // Counts every table named in the schema with raw statements instead of DAOs, so tables no
        // DAO query reads are checked too; only non-empty tables are kept, which should leave just
        // the installation identifier with one row.
        val rows = performBlocking(room, true, false) { connection ->
            DbSchema.tableNames.associateWith { table ->
                connection.prepare("SELECT COUNT(*) FROM `$table`").use { it.step(); it.getLong(0) }
            }
        }.filterValues { it > 0 }
        assertEquals(mapOf("DbAppInstallationIdentifier" to 1L), rows)
    }
}
