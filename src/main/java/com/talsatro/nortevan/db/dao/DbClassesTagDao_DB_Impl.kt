/*
 * Runs DbClassesTag reads and writes on SQLite connections lent out by RoomDatabase. Each
 * interface method only chooses how the work runs: a blocking write transaction for inserts and
 * deletes, a read-only Maybe for one-off loads, or a table-watching Observable for the period
 * query. It then calls a static companion function that prepares the SQL, binds arguments, maps
 * rows to DbClassesTag and closes the statement. The instance supplies the converters and the
 * insert adapter, which is why the functions that use them take the dao as a parameter. Row
 * mapping is written out once per query, so a column change must be made in both places and in the
 * insert adapter.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.data.DbClassesTag
import com.talsatro.nortevan.db.RoomConverters
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant
import kotlin.reflect.KClass

/**
 * Room's implementation of [DbClassesTagDao] for the legacy database (DB), read once by DbMigrator, in the style Room generates: each method hands a companion block to the database, and the Java dispatchers of this package call the same blocks.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "UNUSED_PARAMETER", "unused")
class DbClassesTagDao_DB_Impl(
    private val __db: RoomDatabase,
) : DbClassesTagDao {
    /**
     * Only getInRangeLambda reads this, to turn the Instant bounds into the strings that the query
     * compares DbClasses.startDate against. The static functions reach it through their dao
     * argument.
     */
    internal val __roomConverters: RoomConverters = RoomConverters()

    /**
     * The column order in the INSERT fixes bind positions 1 to 6 below. OR REPLACE makes a
     * clashing row get deleted and rewritten, so a stored tag is overwritten rather than raising a
     * constraint error.
     */
    internal val __insertAdapterOfDbClassesTag: EntityInsertAdapter<DbClassesTag> = object : EntityInsertAdapter<DbClassesTag>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `DbClassesTag` (`id`,`timestamp`,`name`,`type`,`photoUrl`,`isDeleted`) VALUES (?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: DbClassesTag) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.timestamp)
            statement.bindText(3, entity.name)
            val _tmpType: String? = entity.type
            if (_tmpType == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpType)
            }
            val _tmpPhotoUrl: String? = entity.photoUrl
            if (_tmpPhotoUrl == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpPhotoUrl)
            }
            // Stored as 1 or 0, which is exactly what the isDeleted = 0 filters of the reads and
            // the isDeleted = 1 filter of clearDeleted match.
            statement.bindLong(6, (if (entity.isDeleted) 1 else 0).toLong())
        }
    }

    override fun insertAll(classes: List<DbClassesTag>): Unit {
        // Runs on a writable connection inside one transaction, so the whole list is stored
        // together or, if a row fails, none of it is. An empty list writes nothing.
        performBlocking(__db, false, true) { _connection ->
            insertAllLambda(this, classes, _connection)
        }
    }

    override fun classesTagsForPeriodS(clubId: Long, from: Instant, to: Instant): pg.g_2<List<DbClassesTag>> {
        // The three names are every table the query reads. Room re-runs the query and emits a
        // fresh list whenever any of them changes, so editing only DbClasses or DbClassesTypeTag
        // also refreshes subscribers. Leaving a name out would keep the stream stale after changes
        // to that table.
        return RxRoom.createObservable(__db, false, arrayOf("DbClassesTag", "DbClassesTypeTag", "DbClasses")) { _connection ->
            getInRangeLambda(this, from, to, clubId, _connection)
        }
    }

    override fun load(clubId: Long): pg.e_2<List<DbClassesTag>> {
        // Read-only and outside a transaction. The query result is a list, possibly empty, and
        // that list is emitted as the single value.
        return RxRoom.createMaybe(__db, true, false) { _connection ->
            runLoad(clubId, _connection)
        }
    }

    override fun loadMaxTimestamp(): pg.e_2<Long> {
        // On an empty table MAX gives NULL and the lambda returns null, so the stream finishes
        // without a value instead of emitting zero.
        return RxRoom.createMaybe(__db, true, false) { _connection ->
            loadMaxTimestampLambda(_connection)
        }
    }

    override fun clear(): Unit {
        // Deletes every row, soft-deleted or not, inside a write transaction.
        performBlocking(__db, false, true) { _connection ->
            runClear(_connection)
        }
    }

    override fun clearDeleted(): Unit {
        // Removes only rows already flagged isDeleted = 1; live tags stay.
        performBlocking(__db, false, true) { _connection ->
            runClearDeleted(_connection)
        }
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<KClass<*>> = listOf(RoomConverters::class)

        /** What DaoDispatcher calls: stores [classes] on the connection, as insertAllLambda. */
        @JvmStatic
        fun saveAll(dao: DbClassesTagDao_DB_Impl, classes: List<DbClassesTag>, _connection: SQLiteConnection): Any = insertAllLambda(dao, classes, _connection)

        /**
         * Shared by insertAll and the saveAll entry point. The caller owns the connection and any
         * transaction around it.
         */
        @JvmStatic
        fun insertAllLambda(dao: DbClassesTagDao_DB_Impl, classes: List<DbClassesTag>, _connection: SQLiteConnection): Any {
            dao.__insertAdapterOfDbClassesTag.insert(_connection, classes)
            return Unit
        }

        @JvmStatic
        fun getInRangeLambda(dao: DbClassesTagDao_DB_Impl, from: Instant, to: Instant, clubId: Long, _connection: SQLiteConnection): List<DbClassesTag> {
            // Placeholders bind in text order: from, then to, then clubId, even though this
            // function receives clubId last. Example: club 5 has live classes of types 3 and 7 in
            // the window, and the live links are (3, tag 10), (7, tag 10) and (7, tag 11). The
            // result is tags 10 and 11, and tag 10 appears only once because IN only tests
            // membership.
            val _sql: String = """SELECT *
            FROM DbClassesTag
            WHERE DbClassesTag.isDeleted = 0
            AND DbClassesTag.id
            IN (
                SELECT DISTINCT DbClassesTypeTag.tagId
                FROM DbClassesTypeTag
                WHERE DbClassesTypeTag.isDeleted = 0
                AND DbClassesTypeTag.classesTypeId
                IN (
                    SELECT DbClasses.classesTypeId
                    FROM DbClasses
                    WHERE DbClasses.isDeleted = 0
                    AND DbClasses.startDate > ?
                    AND DbClasses.startDate < ?
                    AND DbClasses.clubId = ?)
                )"""
            val _converters: RoomConverters = dao.__roomConverters
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // If the converter returns null, NULL is bound. No comparison with NULL is true in
                // SQL, so the query then returns an empty list.
                val _tmpFrom: String? = _converters.instantToString(from)
                if (_tmpFrom == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmpFrom)
                }
                _argIndex++
                val _tmpTo: String? = _converters.instantToString(to)
                if (_tmpTo == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmpTo)
                }
                _argIndex++
                _stmt.bindLong(_argIndex, clubId)
                // Indices are looked up by name once, before stepping. A missing column throws
                // here rather than filling the wrong fields.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _result: MutableList<DbClassesTag> = mutableListOf()
                // Each step() moves to the next row and returns false after the last, so no
                // matching rows gives an empty list.
                while (_stmt.step()) {
                    val _item: DbClassesTag
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpType: String?
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmpType = null
                    } else {
                        _tmpType = _stmt.getText(_columnIndexOfType)
                    }
                    val _tmpPhotoUrl: String?
                    if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
                        _tmpPhotoUrl = null
                    } else {
                        _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
                    }
                    val _tmpIsDeleted: Boolean
                    // Always false for rows of this query, because the WHERE clause keeps only
                    // isDeleted = 0.
                    _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
                    _item = DbClassesTag(_tmpId,_tmpTimestamp,_tmpName,_tmpType,_tmpPhotoUrl,_tmpIsDeleted)
                    _result.add(_item)
                }
                return _result
            } finally {
                // Closing in finally releases the prepared statement even when binding, a column
                // lookup or a row read throws.
                _stmt.close()
            }
        }

        @JvmStatic
        fun runLoad(clubId: Long, _connection: SQLiteConnection): List<DbClassesTag> {
            // Same filter as getInRangeLambda without the date window: every live tag reachable
            // from any live class of the club, whatever its start.
            val _sql: String = """SELECT *
            FROM DbClassesTag
            WHERE DbClassesTag.isDeleted = 0
            AND DbClassesTag.id
            IN (
                SELECT DISTINCT DbClassesTypeTag.tagId
                FROM DbClassesTypeTag
                WHERE DbClassesTypeTag.isDeleted = 0
                AND DbClassesTypeTag.classesTypeId
                IN (
                    SELECT DbClasses.classesTypeId
                    FROM DbClasses
                    WHERE DbClasses.isDeleted = 0
                    AND DbClasses.clubId = ?)
                    )"""
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // This is the only placeholder, so clubId takes index 1.
                _stmt.bindLong(_argIndex, clubId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _result: MutableList<DbClassesTag> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DbClassesTag
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpType: String?
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmpType = null
                    } else {
                        _tmpType = _stmt.getText(_columnIndexOfType)
                    }
                    val _tmpPhotoUrl: String?
                    if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
                        _tmpPhotoUrl = null
                    } else {
                        _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
                    }
                    val _tmpIsDeleted: Boolean
                    // Likewise false for every returned row, because of the isDeleted = 0 filter.
                    _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
                    _item = DbClassesTag(_tmpId,_tmpTimestamp,_tmpName,_tmpType,_tmpPhotoUrl,_tmpIsDeleted)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun loadMaxTimestampLambda(_connection: SQLiteConnection): Long? {
            val _sql: String = "SELECT MAX(timestamp) from DbClassesTag"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // MAX without GROUP BY yields exactly one row, so the step succeeds. On an empty
                // table that row holds NULL, which becomes null here.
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

        @JvmStatic
        fun runClear(_connection: SQLiteConnection): Any {
            val _sql: String = "DELETE FROM DbClassesTag"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // A single step executes the DELETE; there is no result row to read.
                _stmt.step()
                return Unit
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun runClearDeleted(_connection: SQLiteConnection): Any {
            val _sql: String = "DELETE FROM DbClassesTag WHERE isDeleted = 1"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Same single-step execution as runClear, limited to soft-deleted rows.
                _stmt.step()
                return Unit
            } finally {
                _stmt.close()
            }
        }
    }
}
