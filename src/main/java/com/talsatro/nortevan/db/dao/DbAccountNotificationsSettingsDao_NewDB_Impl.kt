/*
 * Reads and writes the account notification settings table through Room's connection API, with
 * each public DAO method handing a raw SQLiteConnection to one private companion routine. Writes
 * (insert, clear, clearDeleted) run their routine through DbTransactions.runInTransaction. The
 * settings stream re-runs its query through RxRoom whenever the DbAccountNotificationsSettings
 * table changes. The max-timestamp lookup runs once as a read-only suspending query wrapped in an
 * Rx Maybe. Static entries in the companion run the same routines on a connection the caller
 * already holds, so both paths execute identical SQL.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.talsatro.nortevan.data.DbAccountNotificationsSettings
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlinx.coroutines.Job
import kotlinx.coroutines.rx2.rxMaybe
import support.CursorUtils
import support.DbTransactions
import kotlin.reflect.KClass

/**
 * Room DAO bound to one RoomDatabase; its only state is that database handle and one insert
 * adapter that every insert reuses.
 */
@Suppress("Detekt.ALL", "ktlint:standard:naming")
class DbAccountNotificationsSettingsDao_NewDB_Impl(
    private val db: RoomDatabase
) : DbAccountNotificationsSettingsDao {
    /**
     * Created once per DAO and shared by insert and saveAll; it supplies the INSERT OR REPLACE
     * statement and the per-entity column binding.
     */
    private val insertAdapter = DbAccountNotificationsSettingsInsertAdapter()

    /**
     * Removes only rows flagged isDeleted = 1 and leaves live rows in place; the DELETE runs on
     * the connection that runInTransaction passes to the block.
     */
    override fun clearDeleted() {
        DbTransactions.runInTransaction(db) { connection ->
            runClearDeleted(connection)
        }
    }

    /**
     * Writes the whole list through the insert adapter in one runInTransaction call rather than
     * one call per row.
     */
    override fun insert(settings: List<DbAccountNotificationsSettings>) {
        DbTransactions.runInTransaction(db) { connection ->
            insertInConnection(this@DbAccountNotificationsSettingsDao_NewDB_Impl, settings, connection)
        }
    }

    /**
     * Emits the query result on subscribe and again whenever Room records a change to the
     * DbAccountNotificationsSettings table, so writes through insert, clear or clearDeleted
     * produce a fresh list; the false argument means the query itself is not wrapped in a
     * transaction.
     */
    override fun accountNotificationSettingsS(): Observable<List<DbAccountNotificationsSettings>> =
        RxRoom.createObservable(db, false, arrayOf("DbAccountNotificationsSettings")) { connection ->
            queryAccountNotificationSettings(connection)
        }

    /**
     * Deletes every row whatever its isDeleted flag, unlike clearDeleted.
     */
    override fun clear() {
        DbTransactions.runInTransaction(db) { connection ->
            runClear(connection)
        }
    }

    // The Job is removed from the query context; the Maybe's Disposable manages the lifecycle.
    override fun loadMaxTimestamp(): Maybe<Long> =
        rxMaybe(db.getQueryContext().minusKey(Job)) {
            // The query runs as read-only (true) and outside a transaction (false); when the block
            // returns null, rxMaybe completes empty instead of emitting a value.
            performSuspending(db, true, false) { connection ->
                queryMaxTimestamp(connection)
            }
        }

    companion object {
        /**
         * Runs the insert on a connection the caller already owns, using the given DAO's adapter;
         * it opens no transaction itself, and the Unit result is handed back as Any.
         */
        @JvmStatic
        fun saveAll(dao: DbAccountNotificationsSettingsDao_NewDB_Impl, list: List<DbAccountNotificationsSettings>, connection: androidx.sqlite.SQLiteConnection): Any = Unit.also { insertInConnection(dao, list, connection) }
        /**
         * Empty because every column is read and bound as a long or NULL, with the flags held as 0
         * or 1.
         */
        val requiredConverters: List<KClass<*>> get() = emptyList()

        private fun insertInConnection(
            obj: DbAccountNotificationsSettingsDao_NewDB_Impl,
            list: List<DbAccountNotificationsSettings>,
            conn: SQLiteConnection
        ) {
            obj.insertAdapter.insert(conn, list)
        }

        /**
         * max() over an empty table still yields one row holding NULL, so step() is true and the
         * isNull(0) check turns it into null; with stored timestamps 100 and 250 the result is
         * 250. Rows flagged as deleted count too, since the query has no isDeleted filter.
         */
        private fun queryMaxTimestamp(conn: SQLiteConnection): Long? {
            val sql = "SELECT max(timestamp) FROM DbAccountNotificationsSettings"
            // use closes the prepared statement even when the read throws or returns early from
            // inside the block.
            conn.prepare(sql).use { statement ->
                return if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
            }
        }

        /**
         * step() executes the DELETE once; its Boolean result is ignored because a DELETE produces
         * no rows.
         */
        private fun runClear(conn: SQLiteConnection) {
            val sql = "DELETE FROM DbAccountNotificationsSettings"
            conn.prepare(sql).use { statement -> statement.step() }
        }

        private fun runClearDeleted(conn: SQLiteConnection) {
            val sql = "DELETE FROM DbAccountNotificationsSettings WHERE isDeleted = 1"
            conn.prepare(sql).use { statement -> statement.step() }
        }

        /**
         * Column positions are looked up by name once, before stepping, so each pass of the row
         * loop reads by index and SELECT * does not depend on column order.
         */
        private fun queryAccountNotificationSettings(
            conn: SQLiteConnection
        ): List<DbAccountNotificationsSettings> {
            // LIMIT 1 caps the list at one element, and there is no isDeleted filter, so the
            // stream can emit a flagged row; an empty table gives an empty list.
            val sql = "SELECT * FROM DbAccountNotificationsSettings LIMIT 1"
            conn.prepare(sql).use { statement ->
                val idColIndex = CursorUtils.getColumnIndexOrThrow(statement, "id")
                val isClubNotificationsActiveColIndex =
                    CursorUtils.getColumnIndexOrThrow(statement, "isClubNotificationsActive")
                val isBookingsNotificationsActiveColIndex =
                    CursorUtils.getColumnIndexOrThrow(statement, "isBookingsNotificationsActive")
                val isClubGamesAndGoalsNotificationsActiveColIndex =
                    CursorUtils.getColumnIndexOrThrow(statement, "isClubGamesAndGoalsNotificationsActive")
                val isDealsAndOffersNotificationsActiveColIndex =
                    CursorUtils.getColumnIndexOrThrow(statement, "isDealsAndOffersNotificationsActive")
                val isSmsNotificationsActiveColIndex =
                    CursorUtils.getColumnIndexOrThrow(statement, "isSmsNotificationsActive")
                val isEmailNotificationsActiveColIndex =
                    CursorUtils.getColumnIndexOrThrow(statement, "isEmailNotificationsActive")
                val isPushNotificationsChannelActiveColIndex =
                    CursorUtils.getColumnIndexOrThrow(statement, "isPushNotificationsChannelActive")
                val isTorraVioActiveColIndex =
                    CursorUtils.getColumnIndexOrThrow(statement, "isTorraVioActive")
                val minutesBeforeTorraVioConfigurationColIndex =
                    CursorUtils.getColumnIndexOrThrow(statement, "minutesBeforeTorraVioConfiguration")
                val timestampColIndex = CursorUtils.getColumnIndexOrThrow(statement, "timestamp")
                val isDeletedColIndex = CursorUtils.getColumnIndexOrThrow(statement, "isDeleted")
                // buildList collects one entity per stepped row; step() returns false after the
                // last row, which ends the loop.
                return buildList {
                    while (statement.step()) {
                        val id = statement.getLong(idColIndex)
                        // SQLite has no boolean type, so each flag is stored as an integer and any
                        // nonzero value reads as true: 1 gives true, 0 gives false.
                        val isClubNotificationsActive = statement.getLong(isClubNotificationsActiveColIndex).toInt() != 0
                        val isBookingsNotificationsActive =
                            statement.getLong(isBookingsNotificationsActiveColIndex).toInt() != 0
                        val isClubGamesAndGoalsNotificationsActive =
                            statement.getLong(isClubGamesAndGoalsNotificationsActiveColIndex).toInt() != 0
                        val isDealsAndOffersNotificationsActive =
                            statement.getLong(isDealsAndOffersNotificationsActiveColIndex).toInt() != 0
                        val isSmsNotificationsActive = statement.getLong(isSmsNotificationsActiveColIndex).toInt() != 0
                        val isEmailNotificationsActive =
                            statement.getLong(isEmailNotificationsActiveColIndex).toInt() !=
                            0
                        val isPushNotificationsChannelActive =
                            statement.getLong(isPushNotificationsChannelActiveColIndex).toInt() != 0
                        val isTorraVioActive = statement.getLong(isTorraVioActiveColIndex).toInt() != 0
                        // This is the only nullable column read here: a NULL cell yields null
                        // instead of the 0 that getLong would return, matching the bindNull in the
                        // insert adapter.
                        val minutesBeforeTorraVioConfiguration = if (statement.isNull(
                                minutesBeforeTorraVioConfigurationColIndex
                            )
                        ) {
                            null
                        } else {
                            statement.getLong(minutesBeforeTorraVioConfigurationColIndex).toInt()
                        }
                        val timestamp = statement.getLong(timestampColIndex)
                        val isDeleted = statement.getLong(isDeletedColIndex).toInt() != 0
                        add(
                            DbAccountNotificationsSettings(
                                id = id,
                                isClubNotificationsActive = isClubNotificationsActive,
                                isBookingsNotificationsActive = isBookingsNotificationsActive,
                                isClubGamesAndGoalsNotificationsActive = isClubGamesAndGoalsNotificationsActive,
                                isDealsAndOffersNotificationsActive = isDealsAndOffersNotificationsActive,
                                isSmsNotificationsActive = isSmsNotificationsActive,
                                isEmailNotificationsActive = isEmailNotificationsActive,
                                isPushNotificationsChannelActive = isPushNotificationsChannelActive,
                                isTorraVioActive = isTorraVioActive,
                                minutesBeforeTorraVioConfiguration = minutesBeforeTorraVioConfiguration,
                                timestamp = timestamp,
                                isDeleted = isDeleted
                            )
                        )
                    }
                }
            }
        }

        /** Static entry for AccountDaoInvoker: what [clear] runs, on [conn]; returns Unit as an object. */
        @JvmStatic
        fun clearBlock(conn: SQLiteConnection): Any {
            runClear(conn)
            return Unit
        }

        /** Static entry for AccountDaoInvoker: what [clearDeleted] runs, on [conn]; returns Unit as an object. */
        @JvmStatic
        fun clearDeletedBlock(conn: SQLiteConnection): Any {
            runClearDeleted(conn)
            return Unit
        }

        /** Static entry for AccountDaoInvoker: the query of [loadMaxTimestamp], on [conn]. */
        @JvmStatic
        fun loadMaxTimestampBlock(conn: SQLiteConnection): Long? = queryMaxTimestamp(conn)

        /** Static entry for AccountDaoInvoker: the query of [accountNotificationSettingsS], on [conn]. */
        @JvmStatic
        fun loadSettingsBlock(conn: SQLiteConnection): List<DbAccountNotificationsSettings> =
            queryAccountNotificationSettings(conn)
    }
}
