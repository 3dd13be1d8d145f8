/*
 * Stores and reads class visits in the DbClassesVisit table. Each interface method chooses how the
 * work runs: a blocking write transaction for insertAll and clear, a read-only Maybe for the
 * timestamp, or an Observable that watches the table for the sorted list. It then delegates to a
 * static companion function that prepares the SQL, binds values, maps each row to DbClassesVisit
 * and closes the statement. insertAllLambda needs the dao for its insert adapter, while the read
 * and delete functions need only a connection. observeAllLambda and getAllLambda map rows
 * identically and differ only in ordering, so a column change must touch both of them and the
 * adapter.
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
import com.talsatro.nortevan.data.DbClassesVisit
import com.talsatro.nortevan.db.RoomConverters
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant
import kotlin.reflect.KClass

/**
 * Room's implementation of [DbClassesVisitDao] for the legacy database (DB), read once by DbMigrator, in the style Room generates: each method hands a companion block to the database, and the Java dispatchers of this package call the same blocks.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "UNUSED_PARAMETER", "unused")
class DbClassesVisitDao_DB_Impl(
    private val __db: RoomDatabase,
) : DbClassesVisitDao {
    internal val __roomConverters: RoomConverters = RoomConverters()

    /**
     * With OR REPLACE, a visit that clashes with a stored one on a key or unique constraint
     * replaces it, so inserting a stored visit again does not fail. The column list fixes bind
     * positions 1 to 6 in bind.
     */
    internal val __insertAdapterOfDbClassesVisit: EntityInsertAdapter<DbClassesVisit> = object : EntityInsertAdapter<DbClassesVisit>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `DbClassesVisit` (`id`,`className`,`classTagType`,`clubName`,`startDate`,`timestamp`) VALUES (?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: DbClassesVisit) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.className)
            val _tmpClassTagType: String? = entity.classTagType
            if (_tmpClassTagType == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpClassTagType)
            }
            statement.bindText(4, entity.clubName)
            // startDate is already a String and is bound as text with no converter; the class
            // lists no required converters.
            statement.bindText(5, entity.startDate)
            statement.bindLong(6, entity.timestamp)
        }
    }

    override fun insertAll(visits: List<DbClassesVisit>): Unit {
        // One write transaction per call: a failing row undoes the rows already written by the
        // same call, and an empty list writes nothing.
        performBlocking(__db, false, true) { _connection ->
            insertAllLambda(this, visits, _connection)
        }
    }

    override fun loadUnratedClassesVisits(): pg.g_2<List<DbClassesVisit>> {
        // Re-queries and emits a fresh list each time DbClassesVisit changes, for example after
        // insertAll or clear. The list holds every row, with no filter applied.
        return RxRoom.createObservable(__db, false, arrayOf("DbClassesVisit")) { _connection ->
            observeAllLambda(_connection)
        }
    }

    override fun loadMaxTimestamp(): pg.e_2<Long?> {
        // createMaybe emits only non-null values; the interface declares the element nullable.
        return RxRoom.createMaybe(__db, true, false) { _connection ->
            loadMaxTimestampLambda(_connection)
        }.map<Long?> { it }
    }

    override fun clear(): Unit {
        // Removes all visits in a write transaction; subscribers of loadUnratedClassesVisits then
        // receive an empty list.
        performBlocking(__db, false, true) { _connection ->
            deleteAllLambda(_connection)
        }
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        @JvmStatic
        fun insertAllLambda(dao: DbClassesVisitDao_DB_Impl, visits: List<DbClassesVisit>, _connection: SQLiteConnection): Any {
            // The adapter binds and executes its INSERT for each element on the caller's
            // connection; the transaction belongs to the caller.
            dao.__insertAdapterOfDbClassesVisit.insert(_connection, visits)
            return Unit
        }

        @JvmStatic
        fun observeAllLambda(_connection: SQLiteConnection): List<DbClassesVisit> {
            // DESC on startDate orders by the stored strings, so the newest visit comes first only
            // while every value uses one format that sorts by time, such as ISO-8601.
            val _sql: String = "SELECT * FROM DbClassesVisit ORDER BY startDate DESC"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Column positions are resolved by name once; a missing column throws before any
                // row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfClassName: Int = getColumnIndexOrThrow(_stmt, "className")
                val _columnIndexOfClassTagType: Int = getColumnIndexOrThrow(_stmt, "classTagType")
                val _columnIndexOfClubName: Int = getColumnIndexOrThrow(_stmt, "clubName")
                val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _result: MutableList<DbClassesVisit> = mutableListOf()
                // Each step() moves to the next row; an empty table skips the loop and returns an
                // empty list.
                while (_stmt.step()) {
                    val _item: DbClassesVisit
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpClassName: String
                    _tmpClassName = _stmt.getText(_columnIndexOfClassName)
                    // classTagType is the only nullable column: NULL becomes null, while every
                    // other column is read directly.
                    val _tmpClassTagType: String?
                    if (_stmt.isNull(_columnIndexOfClassTagType)) {
                        _tmpClassTagType = null
                    } else {
                        _tmpClassTagType = _stmt.getText(_columnIndexOfClassTagType)
                    }
                    val _tmpClubName: String
                    _tmpClubName = _stmt.getText(_columnIndexOfClubName)
                    val _tmpStartDate: String
                    _tmpStartDate = _stmt.getText(_columnIndexOfStartDate)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    _item = DbClassesVisit(_tmpId,_tmpClassName,_tmpClassTagType,_tmpClubName,_tmpStartDate,_tmpTimestamp)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun loadMaxTimestampLambda(_connection: SQLiteConnection): Long? {
            val _sql: String = "SELECT MAX(timestamp) FROM DbClassesVisit"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // MAX with no GROUP BY always gives one row. On an empty table its value is NULL,
                // so null comes from the isNull branch.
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
        fun deleteAllLambda(_connection: SQLiteConnection): Any {
            val _sql: String = "DELETE FROM DbClassesVisit"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The single step runs the DELETE; there is no row to read.
                _stmt.step()
                return Unit
            } finally {
                _stmt.close()
            }
        }

        /** Every stored visit, in table order. */
        @JvmStatic
        fun getAllLambda(_connection: SQLiteConnection): List<DbClassesVisit> {
            // Unlike observeAllLambda there is no ORDER BY, so callers must not rely on any row
            // order. The function reads the table once on the given connection and does not watch
            // it for changes.
            val _sql: String = "SELECT * FROM DbClassesVisit"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfClassName: Int = getColumnIndexOrThrow(_stmt, "className")
                val _columnIndexOfClassTagType: Int = getColumnIndexOrThrow(_stmt, "classTagType")
                val _columnIndexOfClubName: Int = getColumnIndexOrThrow(_stmt, "clubName")
                val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _result: MutableList<DbClassesVisit> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DbClassesVisit
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpClassName: String
                    _tmpClassName = _stmt.getText(_columnIndexOfClassName)
                    val _tmpClassTagType: String?
                    if (_stmt.isNull(_columnIndexOfClassTagType)) {
                        _tmpClassTagType = null
                    } else {
                        _tmpClassTagType = _stmt.getText(_columnIndexOfClassTagType)
                    }
                    val _tmpClubName: String
                    _tmpClubName = _stmt.getText(_columnIndexOfClubName)
                    val _tmpStartDate: String
                    _tmpStartDate = _stmt.getText(_columnIndexOfStartDate)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    _item = DbClassesVisit(_tmpId,_tmpClassName,_tmpClassTagType,_tmpClubName,_tmpStartDate,_tmpTimestamp)
                    _result.add(_item)
                }
                return _result
            } finally {
                // finally closes the statement whether the mapping finishes or throws.
                _stmt.close()
            }
        }
    }
}
