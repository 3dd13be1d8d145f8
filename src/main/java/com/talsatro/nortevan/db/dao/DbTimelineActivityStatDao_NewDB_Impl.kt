/*
 * Stores and reads timeline activity stat rows in a Room-managed SQLite table. Each public DAO
 * method hands its SQL to a private helper that runs on a given SQLiteConnection. Writes go
 * through RoomExecutor. Reads come back as RxJava streams built by RxRoom: a one-shot Maybe for
 * the newest timestamp, and Observables that run their query again when the table changes. Rows
 * are soft-deleted through an isDeleted flag: the list queries return only rows with isDeleted 0,
 * and clearDeleted purges rows with isDeleted 1. The insert adapter is built once in init and
 * reused by every insertAll call.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.data.DbTimelineActivityStat
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.rx2.rxMaybe
import support.CursorUtil
import support.RoomExecutor

/**
 * Implements DbTimelineActivityStatDao on top of the given RoomDatabase. Beyond the database, it
 * holds only its prepared insert adapter.
 */
public class DbTimelineActivityStatDao_NewDB_Impl(
    db: RoomDatabase,
) : DbTimelineActivityStatDao {
    private val db: RoomDatabase

    /**
     * Built once in init and shared by all inserts. Values are bound by position 1 to 7, so the
     * bind order must match the column list in createQuery.
     */
    private val insertAdapterOfDbTimelineActivityStat:
        EntityInsertAdapter<DbTimelineActivityStat>

    init {
        this@DbTimelineActivityStatDao_NewDB_Impl.db = db
        this@DbTimelineActivityStatDao_NewDB_Impl.insertAdapterOfDbTimelineActivityStat =
            object : EntityInsertAdapter<DbTimelineActivityStat>() {
                // With INSERT OR REPLACE, a row that conflicts with an existing row on a unique or
                // primary-key constraint replaces that row instead of failing the insert.
                protected override fun createQuery(): String = "INSERT OR REPLACE INTO `DbTimelineActivityStat` (`id`,`timestamp`,`isDeleted`,`activityId`,`type`,`value`,`valueType`) VALUES (?,?,?,?,?,?,?)"

                protected override fun bind(statement: SQLiteStatement, entity: DbTimelineActivityStat) {
                    statement.bindLong(1, entity.id)
                    statement.bindLong(2, entity.timestamp)
                    // SQLite has no boolean type, so the flag is stored as 1 or 0. The query
                    // helpers turn any non-zero value back into true.
                    val _tmp: Int = if (entity.isDeleted) 1 else 0
                    statement.bindLong(3, _tmp.toLong())
                    statement.bindLong(4, entity.activityId)
                    statement.bindText(5, entity.type)
                    statement.bindText(6, entity.value)
                    statement.bindText(7, entity.valueType)
                }
            }
    }

    override fun insertAll(timelineActivities: List<DbTimelineActivityStat>) {
        // Each write method gives RoomExecutor the database and a lambda. The private helper then
        // runs against whatever connection that lambda receives.
        RoomExecutor.execute(db) { connection ->
            insertAllOnConnection(timelineActivities, connection)
        }
    }

    override fun clear() {
        RoomExecutor.execute(db) { connection -> clearOnConnection(connection) }
    }

    override fun clearDeleted() {
        // Purges only the soft-deleted rows; rows with isDeleted 0 remain.
        RoomExecutor.execute(db) { connection -> clearDeletedOnConnection(connection) }
    }

    // The query context is stripped of its Job; the Maybe's subscription owns the coroutine.
    override fun loadMaxTimestamp(): Maybe<Long> =
        RxRoom.createMaybe(db, true, false) { connection ->
            loadMaxTimestampOnConnection(connection)
        }

    /**
     * Emits the list of live rows. RxRoom runs queryTimelineActivityStats again whenever the named
     * table is invalidated, so subscribers get a fresh list after inserts or clears.
     */
    override fun timelineActivityStatsS(): Observable<List<DbTimelineActivityStat>> =
        RxRoom.createObservable(
            db,
            false, arrayOf("dbTimelineActivityStat"),
        ) { connection -> queryTimelineActivityStats(connection) }

    /**
     * Works like timelineActivityStatsS but filters on one activityId. The id is captured in the
     * lambda, so it is bound again on every re-run.
     */
    override fun timelineActivityStatsForActivityS(activityId: Long):
        Observable<List<DbTimelineActivityStat>> = RxRoom.createObservable(db,
        false, arrayOf("DbTimelineActivityStat")) { connection ->
        queryTimelineActivityStatsForActivity(activityId, connection)
    }

    private fun insertAllOnConnection(timelineActivities: List<DbTimelineActivityStat>,
            _connection: SQLiteConnection) {
        // The adapter prepares its INSERT statement and binds every entity in the list in turn. An
        // empty list writes nothing.
        insertAdapterOfDbTimelineActivityStat.insert(_connection, timelineActivities)
    }

    private fun clearOnConnection(_connection: SQLiteConnection) {
        // Unlike clearDeleted, this removes every row, flagged or not.
        val _sql: String = "DELETE FROM DbTimelineActivityStat"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // A DELETE returns no rows, so a single step runs it to completion. The finally block
            // closes the statement even if step throws.
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    private fun clearDeletedOnConnection(_connection: SQLiteConnection) {
        val _sql: String = "DELETE FROM DbTimelineActivityStat WHERE isDeleted = 1"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    private fun loadMaxTimestampOnConnection(_connection: SQLiteConnection): Long? {
        // MAX over an empty table still yields one row, whose value is NULL. For example,
        // timestamps 100 and 250 give 250, and no rows give NULL.
        val _sql: String = "SELECT MAX(timestamp) from DbTimelineActivityStat"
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
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    private fun queryTimelineActivityStats(_connection: SQLiteConnection):
        List<DbTimelineActivityStat> {
        // Only live rows are selected; the result is an empty list when none exist.
        val _sql: String = "SELECT * FROM dbTimelineActivityStat WHERE isDeleted = 0"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // Column indexes are resolved by name once, before the row loop, so each row is then
            // read by index.
            val _columnIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfTimestamp: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "timestamp")
            val _columnIndexOfIsDeleted: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "isDeleted")
            val _columnIndexOfActivityId: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
                "activityId")
            val _columnIndexOfType: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfValue: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "value")
            val _columnIndexOfValueType: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "valueType")
            val _result: MutableList<DbTimelineActivityStat> = mutableListOf<DbTimelineActivityStat>()
            // Each step moves to the next row, and the loop ends when step returns false.
            while (_stmt.step()) {
                val _item: DbTimelineActivityStat
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpTimestamp: Long
                _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                val _tmpIsDeleted: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                // Any non-zero stored value reads back as true, matching the 1 or 0 that the
                // insert adapter writes.
                _tmpIsDeleted = _tmp != 0
                val _tmpActivityId: Long
                _tmpActivityId = _stmt.getLong(_columnIndexOfActivityId)
                val _tmpType: String
                _tmpType = _stmt.getText(_columnIndexOfType)
                val _tmpValue: String
                _tmpValue = _stmt.getText(_columnIndexOfValue)
                val _tmpValueType: String
                _tmpValueType = _stmt.getText(_columnIndexOfValueType)
                // Kotlin maps positional arguments to parameters in order, so this list must
                // follow the parameter order of DbTimelineActivityStat.
                _item =
                    DbTimelineActivityStat(_tmpId,_tmpTimestamp,_tmpIsDeleted,_tmpActivityId,_tmpType,_tmpValue,_tmpValueType)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    private fun queryTimelineActivityStatsForActivity(activityId: Long,
            _connection: SQLiteConnection): List<DbTimelineActivityStat> {
        val _sql: String =
            "SELECT * FROM DbTimelineActivityStat WHERE activityId = ? AND isDeleted = 0"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            // The single placeholder is bound at index 1 before the first step, so the activityId
            // filter applies to every row read.
            _stmt.bindLong(_argIndex, activityId)
            val _columnIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfTimestamp: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "timestamp")
            val _columnIndexOfIsDeleted: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "isDeleted")
            val _columnIndexOfActivityId: Int = CursorUtil.getColumnIndexOrThrow(_stmt,
                "activityId")
            val _columnIndexOfType: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfValue: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "value")
            val _columnIndexOfValueType: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "valueType")
            val _result: MutableList<DbTimelineActivityStat> = mutableListOf<DbTimelineActivityStat>()
            while (_stmt.step()) {
                val _item: DbTimelineActivityStat
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpTimestamp: Long
                _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                val _tmpIsDeleted: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                _tmpIsDeleted = _tmp != 0
                val _tmpActivityId: Long
                _tmpActivityId = _stmt.getLong(_columnIndexOfActivityId)
                val _tmpType: String
                _tmpType = _stmt.getText(_columnIndexOfType)
                val _tmpValue: String
                _tmpValue = _stmt.getText(_columnIndexOfValue)
                val _tmpValueType: String
                _tmpValueType = _stmt.getText(_columnIndexOfValueType)
                _item =
                    DbTimelineActivityStat(_tmpId,_tmpTimestamp,_tmpIsDeleted,_tmpActivityId,_tmpType,_tmpValue,_tmpValueType)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        /**
         * Reports no type converter classes for this DAO.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /** Static entry for ListEntityDaoInvoker: what [insertAll] runs; returns Unit as an object. */
        @JvmStatic
        public fun insertAllOnConnection(dao: DbTimelineActivityStatDao_NewDB_Impl, entities: List<DbTimelineActivityStat>, _connection: SQLiteConnection): Any {
            // Calls the private instance helper, which the companion object can reach because it
            // is declared inside the class.
            dao.insertAllOnConnection(entities, _connection)
            return Unit
        }
    }
}
