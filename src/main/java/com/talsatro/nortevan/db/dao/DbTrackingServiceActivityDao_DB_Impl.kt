/*
 * Writes and reads tracking service activity rows in a Room-managed SQLite table. insertAll, clear
 * and clearDeleted hand their private helpers to RoomExecutor. loadMaxTimestamp runs its query
 * through performSuspending inside an rxMaybe coroutine. The insert adapter stores activityType as
 * an integer produced by a RoomConverters instance held by this DAO. Rows carry an isDeleted flag,
 * which clearDeleted uses to remove flagged rows.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.data.DbTrackingServiceActivity
import com.talsatro.nortevan.db.RoomConverters
import io.reactivex.Maybe
import kotlin.reflect.KClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.rx2.rxMaybe
import support.RoomExecutor

public class DbTrackingServiceActivityDao_DB_Impl(
    db: RoomDatabase,
) : DbTrackingServiceActivityDao {
    private val db: RoomDatabase

    private val insertAdapterOfDbTrackingServiceActivity: EntityInsertAdapter<DbTrackingServiceActivity>

    /**
     * Created in init and read only inside the adapter's bind.
     */
    private val roomConverters: RoomConverters

    init {
        this@DbTrackingServiceActivityDao_DB_Impl.db = db
        this@DbTrackingServiceActivityDao_DB_Impl.insertAdapterOfDbTrackingServiceActivity =
            object : EntityInsertAdapter<DbTrackingServiceActivity>() {
                // With INSERT OR REPLACE, a row that clashes with an existing row on a unique or
                // primary-key constraint overwrites that row.
                protected override fun createQuery(): String = "INSERT OR REPLACE INTO `DbTrackingServiceActivity` (`id`,`timestamp`,`isDeleted`,`activityType`,`trackingServiceId`) VALUES (?,?,?,?,?)"

                protected override fun bind(statement: SQLiteStatement, entity: DbTrackingServiceActivity) {
                    statement.bindLong(1, entity.id)
                    statement.bindLong(2, entity.timestamp)
                    val _tmp: Int = if (entity.isDeleted) 1 else 0
                    statement.bindLong(3, _tmp.toLong())
                    // Stores activityType as the Int that RoomConverters gives for it, widened to
                    // Long for bindLong.
                    val _tmp_1: Int = roomConverters.fromDbGoalActivityTypeToInt(entity.activityType)
                    statement.bindLong(4, _tmp_1.toLong())
                    statement.bindLong(5, entity.trackingServiceId)
                }
            }
        // bind runs only when insertAll is called later, so assigning the converter after the
        // adapter still happens before the first insert.
        this@DbTrackingServiceActivityDao_DB_Impl.roomConverters = RoomConverters()
    }

    override fun insertAll(trackingServicesActivities: List<DbTrackingServiceActivity>) {
        RoomExecutor.execute(db) { connection ->
            insertAllOnConnection(trackingServicesActivities, connection)
        }
    }

    // The query context is stripped of its Job; the Maybe's subscription owns the coroutine.
    override fun loadMaxTimestamp(): Maybe<Long> =
        rxMaybe(db.getQueryContext().minusKey(Job)) {
            // The true and false arguments make this a read-only call outside a transaction. A
            // null result makes rxMaybe complete without a value.
            performSuspending(db, true, false) { connection -> loadMaxTimestampOnConnection(connection) }
        }

    override fun clearDeleted() {
        RoomExecutor.execute(db) { connection -> clearDeletedOnConnection(connection) }
    }

    override fun clear() {
        RoomExecutor.execute(db) { connection -> clearOnConnection(connection) }
    }

    private fun insertAllOnConnection(trackingServicesActivities: List<DbTrackingServiceActivity>,
            _connection: SQLiteConnection) {
        // The adapter binds and inserts each entity in the list; an empty list inserts nothing.
        insertAdapterOfDbTrackingServiceActivity.insert(_connection, trackingServicesActivities)
    }

    private fun loadMaxTimestampOnConnection(_connection: SQLiteConnection): Long? {
        // For timestamps 40 and 90 this yields 90. An empty table yields one row holding NULL,
        // which becomes null and an empty Maybe.
        val _sql: String = "SELECT MAX(timestamp) from DbTrackingServiceActivity"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            val _result: Long?
            if (_stmt.step()) {
                val _tmp: Long?
                if (_stmt.isNull(0)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(0)
                }
                _result = _tmp
            } else {
                // Reached only if the query returns no row at all; it gives the same null as an
                // empty table.
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    private fun clearDeletedOnConnection(_connection: SQLiteConnection) {
        // Removes only the flagged rows; rows with isDeleted 0 remain.
        val _sql: String = "DELETE FROM DbTrackingServiceActivity WHERE isDeleted = 1"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // One step runs the DELETE. The finally block releases the statement even if step
            // throws.
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    private fun clearOnConnection(_connection: SQLiteConnection) {
        // Empties the whole table, including rows that are not flagged.
        val _sql: String = "DELETE FROM DbTrackingServiceActivity"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        /**
         * Reports no converter classes, even though this DAO creates its own RoomConverters
         * instance.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /** Static entry for ListEntityDaoInvoker: what [insertAll] runs; returns Unit as an object. */
        @JvmStatic
        public fun insertAllOnConnection(dao: DbTrackingServiceActivityDao_DB_Impl, entities: List<DbTrackingServiceActivity>, _connection: SQLiteConnection): Any {
            // Calls the private helper and returns Unit as a plain object.
            dao.insertAllOnConnection(entities, _connection)
            return Unit
        }
    }
}
