/*
 * Implements DbAccountPrivacySettingsDao on Room's connection API in the same shape as the
 * notification settings DAO: each public method delegates to a private companion routine that
 * takes a SQLiteConnection. Writes run through DbTransactions.runInTransaction. The settings
 * stream is rebuilt by RxRoom whenever the DbAccountPrivacySettings table changes. The
 * max-timestamp read runs once as a read-only suspending query behind an Rx Maybe, and static
 * companion entries run the same routines on a caller's connection.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.talsatro.nortevan.data.DbAccountPrivacySettings
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlinx.coroutines.Job
import kotlinx.coroutines.rx2.rxMaybe
import support.CursorUtils
import support.DbTransactions
import kotlin.reflect.KClass

/**
 * Holds only the database handle and one insert adapter that every write reuses.
 */
@Suppress("Detekt.ALL", "ktlint:standard:naming")
class DbAccountPrivacySettingsDao_DB_Impl(
    private val db: RoomDatabase
) : DbAccountPrivacySettingsDao {
    /**
     * Shared by insert and saveAll; it supplies the INSERT OR REPLACE statement and the per-entity
     * binding.
     */
    private val insertAdapter = DbAccountPrivacySettingsInsertAdapter()

    /**
     * Writes the whole list on one connection in a single runInTransaction call instead of one
     * call per row.
     */
    override fun insert(settings: List<DbAccountPrivacySettings>) {
        DbTransactions.runInTransaction(db) { connection ->
            insertInConnection(this@DbAccountPrivacySettingsDao_DB_Impl, settings, connection)
        }
    }

    /**
     * Deletes only rows with isDeleted = 1 and keeps live ones.
     */
    override fun clearDeleted() {
        DbTransactions.runInTransaction(db) { connection ->
            runClearDeleted(connection)
        }
    }

    /**
     * Emits on subscribe and after each change Room records on DbAccountPrivacySettings; the false
     * argument leaves the query outside a transaction.
     */
    override fun privacySettingsS(): Observable<List<DbAccountPrivacySettings>> =
        RxRoom.createObservable(db, false, arrayOf("DbAccountPrivacySettings")) { connection ->
            queryPrivacySettings(connection)
        }

    // The Job is removed from the query context; the Maybe's Disposable manages the lifecycle.
    override fun loadMaxTimestamp(): Maybe<Long> =
        rxMaybe(db.getQueryContext().minusKey(Job)) {
            // The query is read-only (true) and runs without a transaction (false); when the block
            // returns null, rxMaybe completes without a value.
            performSuspending(db, true, false) { connection ->
                queryMaxTimestamp(connection)
            }
        }

    /**
     * Deletes every row regardless of isDeleted.
     */
    override fun clear() {
        DbTransactions.runInTransaction(db) { connection ->
            runClear(connection)
        }
    }

    companion object {
        @JvmStatic
        fun saveAll(dao: DbAccountPrivacySettingsDao_DB_Impl, list: List<DbAccountPrivacySettings>, connection: androidx.sqlite.SQLiteConnection): Any = Unit.also { insertInConnection(dao, list, connection) }
        /**
         * Empty because every column is read and bound as a plain long.
         */
        val requiredConverters: List<KClass<*>> get() = emptyList()

        private fun runClear(conn: SQLiteConnection) {
            val sql = "DELETE FROM DbAccountPrivacySettings"
            conn.prepare(sql).use { statement -> statement.step() }
        }

        /**
         * An empty table still yields one row whose max is NULL, so the result is null; with
         * stored timestamps 40 and 90 it is 90. Rows flagged as deleted are included.
         */
        private fun queryMaxTimestamp(conn: SQLiteConnection): Long? {
            val sql = "SELECT max(timestamp) FROM DbAccountPrivacySettings"
            conn.prepare(sql).use { statement ->
                return if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
            }
        }

        private fun insertInConnection(
            obj: DbAccountPrivacySettingsDao_DB_Impl,
            list: List<DbAccountPrivacySettings>,
            conn: SQLiteConnection
        ) {
            obj.insertAdapter.insert(conn, list)
        }

        private fun queryPrivacySettings(
            conn: SQLiteConnection
        ): List<DbAccountPrivacySettings> {
            // Unlike the notification settings query, this one skips rows with isDeleted = 1, and
            // LIMIT 1 caps the list at one element; if every row is flagged, the list is empty.
            val sql = "SELECT * FROM DbAccountPrivacySettings WHERE isDeleted = 0 LIMIT 1"
            // Column positions are looked up by name once, before stepping, so the loop reads each
            // row by index.
            conn.prepare(sql).use { statement ->
                val idColIndex = CursorUtils.getColumnIndexOrThrow(statement, "id")
                val showUserClassBookingsColIndex =
                    CursorUtils.getColumnIndexOrThrow(statement, "showUserClassBookings")
                val showUserOnPerfectScoreLeaderboardColIndex =
                    CursorUtils.getColumnIndexOrThrow(statement, "showUserOnPerfectScoreLeaderboard")
                val showUserOnClubGamesLeaderboardsColIndex =
                    CursorUtils.getColumnIndexOrThrow(statement, "showUserOnClubGamesLeaderboards")
                val timestampColIndex = CursorUtils.getColumnIndexOrThrow(statement, "timestamp")
                val isDeletedColIndex = CursorUtils.getColumnIndexOrThrow(statement, "isDeleted")
                return buildList {
                    while (statement.step()) {
                        val id = statement.getLong(idColIndex)
                        // Flags are stored as integers and any nonzero value reads as true, so 1
                        // gives true and 0 gives false.
                        val showUserClassBookings = statement.getLong(showUserClassBookingsColIndex).toInt() != 0
                        val showUserOnPerfectScoreLeaderboard =
                            statement.getLong(showUserOnPerfectScoreLeaderboardColIndex).toInt() != 0
                        val showUserOnClubGamesLeaderboards =
                            statement.getLong(showUserOnClubGamesLeaderboardsColIndex).toInt() != 0
                        val timestamp = statement.getLong(timestampColIndex)
                        // Always false here, because the WHERE clause admits only rows with
                        // isDeleted = 0.
                        val isDeleted = statement.getLong(isDeletedColIndex).toInt() != 0
                        add(
                            DbAccountPrivacySettings(
                                id = id,
                                showUserClassBookings = showUserClassBookings,
                                showUserOnPerfectScoreLeaderboard = showUserOnPerfectScoreLeaderboard,
                                showUserOnClubGamesLeaderboards = showUserOnClubGamesLeaderboards,
                                timestamp = timestamp,
                                isDeleted = isDeleted
                            )
                        )
                    }
                }
            }
        }

        private fun runClearDeleted(conn: SQLiteConnection) {
            val sql = "DELETE FROM DbAccountPrivacySettings WHERE isDeleted = 1"
            conn.prepare(sql).use { statement -> statement.step() }
        }

        // The four static entries below are what AccountDaoInvoker calls. Their JVM names are those of
        // the private functions they run, whose Kotlin names they cannot take; the Object return type keeps
        // the JVM signatures apart.

        /** Static entry `runClear`: what [clear] runs, on [conn]; returns Unit as an object. */
        @JvmStatic
        @JvmName("runClear")
        fun runClearEntry(conn: SQLiteConnection): Any {
            runClear(conn)
            return Unit
        }

        /** Static entry `runClearDeleted`: what [clearDeleted] runs, on [conn]; returns Unit as an object. */
        @JvmStatic
        @JvmName("runClearDeleted")
        fun runClearDeletedEntry(conn: SQLiteConnection): Any {
            runClearDeleted(conn)
            return Unit
        }

        /** Static entry `queryMaxTimestamp`: the query of [loadMaxTimestamp], on [conn]; a Long or null. */
        @JvmStatic
        @JvmName("queryMaxTimestamp")
        fun queryMaxTimestampEntry(conn: SQLiteConnection): Any? = queryMaxTimestamp(conn)

        /** Static entry `queryPrivacySettings`: the query of [privacySettingsS], on [conn]; a List. */
        @JvmStatic
        @JvmName("queryPrivacySettings")
        fun queryPrivacySettingsEntry(conn: SQLiteConnection): Any = queryPrivacySettings(conn)
    }
}
