/*
 * Carries out the exception queries on the RoomDatabase passed to the constructor and converts
 * rows to and from DbOpeningHoursException by column name. Each interface method decides only how
 * the work is run: performBlocking inside a writable transaction for writes, performBlocking
 * read-only without a transaction for plain reads, and RxRoom for the Maybe and the Observable.
 * The statements, parameter binding and row mapping are static companion functions that receive
 * the open SQLiteConnection. Inserts get the instance's insert adapter through the DAO argument.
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
import com.talsatro.nortevan.data.DbOpeningHoursException
import com.talsatro.nortevan.db.RoomConverters
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant
import kotlin.reflect.KClass

/**
 * Room's implementation of [DbOpeningHoursExceptionsDao] for the encrypted database (NewDB), in the style Room generates: each method hands a companion block to the database, and the Java dispatchers of this package call the same blocks.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "UNUSED_PARAMETER", "unused")
class DbOpeningHoursExceptionsDao_NewDB_Impl(
    private val __db: RoomDatabase,
) : DbOpeningHoursExceptionsDao {
    internal val __roomConverters: RoomConverters = RoomConverters()

    /**
     * Each item of insertAll goes through this INSERT OR REPLACE. On a clash with an existing row
     * over a unique or primary key, the old row is removed and the new one stored, so for a key
     * repeated within one list the last item wins.
     */
    internal val __insertAdapterOfDbOpeningHoursException: EntityInsertAdapter<DbOpeningHoursException> = object : EntityInsertAdapter<DbOpeningHoursException>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `DbOpeningHoursException` (`id`,`timestamp`,`companyId`,`clubId`,`dateFrom`,`dateUntil`,`openFrom`,`openUntil`,`isClosed`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?)"

        // The index passed to each bind call must match the position of the column in createQuery.
        // Two swapped indices of the same type would silently write values into each other's
        // columns.
        override fun bind(statement: SQLiteStatement, entity: DbOpeningHoursException) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.timestamp)
            statement.bindLong(3, entity.companyId)
            statement.bindLong(4, entity.clubId)
            statement.bindText(5, entity.dateFrom)
            statement.bindText(6, entity.dateUntil)
            // A null openFrom or openUntil is written as SQL NULL, and the readers map it back to
            // null; the date columns are never null here.
            val _tmpOpenFrom: String? = entity.openFrom
            if (_tmpOpenFrom == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, _tmpOpenFrom)
            }
            val _tmpOpenUntil: String? = entity.openUntil
            if (_tmpOpenUntil == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmpOpenUntil)
            }
            // Stored as 1 or 0, which is what the isDeleted = 0 and isDeleted = 1 conditions in
            // the queries compare against.
            statement.bindLong(9, (if (entity.isClosed) 1 else 0).toLong())
            statement.bindLong(10, (if (entity.isDeleted) 1 else 0).toLong())
        }
    }

    /**
     * Runs synchronously inside a writable transaction, so an exception on any item rolls back
     * every item of the call.
     */
    override fun insertAll(items: List<DbOpeningHoursException>): Unit {
        performBlocking(__db, false, true) { _connection ->
            insertAllLambda(this, items, _connection)
        }
    }

    /**
     * Wipes the whole table, flagged and unflagged rows alike.
     */
    override fun clear(): Unit {
        performBlocking(__db, false, true) { _connection ->
            deleteLambda(_connection)
        }
    }

    /**
     * Drops only the rows whose isDeleted is 1; the others stay and loadAll keeps returning them.
     */
    override fun clearDeleted(): Unit {
        performBlocking(__db, false, true) { _connection ->
            clearDeletedLambda(_connection)
        }
    }

    /**
     * Read-only, outside a transaction and blocking; the result is an empty list when every row is
     * flagged or the table is empty.
     */
    override fun loadAll(): List<DbOpeningHoursException> {
        return performBlocking(__db, true, false) { _connection ->
            queryLambda(_connection)
        }
    }

    /**
     * Null means no row has this id; a row flagged isDeleted is still returned, because this query
     * has no isDeleted condition.
     */
    override fun loadById(id: Long): DbOpeningHoursException? {
        return performBlocking(__db, true, false) { _connection ->
            getByIdLambda(id, _connection)
        }
    }

    /**
     * An unknown id leaves the table unchanged without an error.
     */
    override fun deleteById(id: Long): Unit {
        performBlocking(__db, false, true) { _connection ->
            deleteByIdLambda(id, _connection)
        }
    }

    /**
     * If the company has no rows, MAX gives NULL, the block returns null and the Maybe completes
     * empty. For example, timestamps 30, 90 and 60 for company 2 give 90, flagged rows included.
     */
    override fun loadMaxTimestamp(companyId: Long): Maybe<Long> {
        return RxRoom.createMaybe(__db, true, false) { _connection ->
            loadMaxTimestampLambda(companyId, _connection)
        }
    }

    /**
     * Whenever the DbOpeningHoursException table is invalidated, RxRoom runs observeByClubLambda
     * again and emits its list, even when only rows of other clubs changed.
     */
    override fun openingHoursExceptionsS(clubId: Long): Observable<List<DbOpeningHoursException>> {
        return RxRoom.createObservable(__db, false, arrayOf("DbOpeningHoursException")) { _connection ->
            observeByClubLambda(clubId, _connection)
        }
    }

    companion object {
        /**
         * The empty list means no converter class is needed: the columns hold only Long, String
         * and Boolean values.
         */
        @JvmStatic
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * Static, so it receives the DAO to reach the instance's insert adapter. It returns Unit
         * as Any because the surrounding block expects that type.
         */
        @JvmStatic
        fun insertAllLambda(dao: DbOpeningHoursExceptionsDao_NewDB_Impl, items: List<DbOpeningHoursException>, _connection: SQLiteConnection): Any {
            dao.__insertAdapterOfDbOpeningHoursException.insert(_connection, items)
            return Unit
        }

        @JvmStatic
        fun deleteLambda(_connection: SQLiteConnection): Any {
            // A parameterless statement that is executed by one step.
            val _sql: String = "DELETE FROM DbOpeningHoursException"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.step()
                return Unit
            } finally {
                // The finally block closes the statement whether step succeeds or throws, so it is
                // not left open on the connection.
                _stmt.close()
            }
        }

        @JvmStatic
        fun clearDeletedLambda(_connection: SQLiteConnection): Any {
            val _sql: String = "DELETE FROM DbOpeningHoursException WHERE isDeleted = 1"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.step()
                return Unit
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun queryLambda(_connection: SQLiteConnection): List<DbOpeningHoursException> {
            val _sql: String = "SELECT * FROM DbOpeningHoursException WHERE isDeleted = 0"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Lookups by column name keep the mapping right whatever position SELECT * gives
                // each column. They throw at once if a column is absent.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
                val _columnIndexOfDateFrom: Int = getColumnIndexOrThrow(_stmt, "dateFrom")
                val _columnIndexOfDateUntil: Int = getColumnIndexOrThrow(_stmt, "dateUntil")
                val _columnIndexOfOpenFrom: Int = getColumnIndexOrThrow(_stmt, "openFrom")
                val _columnIndexOfOpenUntil: Int = getColumnIndexOrThrow(_stmt, "openUntil")
                val _columnIndexOfIsClosed: Int = getColumnIndexOrThrow(_stmt, "isClosed")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _result: MutableList<DbOpeningHoursException> = mutableListOf()
                // Loops until step returns false, so no matching row produces an empty list rather
                // than null.
                while (_stmt.step()) {
                    val _item: DbOpeningHoursException
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpCompanyId: Long
                    _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    val _tmpClubId: Long
                    _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
                    val _tmpDateFrom: String
                    _tmpDateFrom = _stmt.getText(_columnIndexOfDateFrom)
                    val _tmpDateUntil: String
                    _tmpDateUntil = _stmt.getText(_columnIndexOfDateUntil)
                    // getText is reached only for a non-NULL value; a NULL time column gives null.
                    val _tmpOpenFrom: String?
                    if (_stmt.isNull(_columnIndexOfOpenFrom)) {
                        _tmpOpenFrom = null
                    } else {
                        _tmpOpenFrom = _stmt.getText(_columnIndexOfOpenFrom)
                    }
                    val _tmpOpenUntil: String?
                    if (_stmt.isNull(_columnIndexOfOpenUntil)) {
                        _tmpOpenUntil = null
                    } else {
                        _tmpOpenUntil = _stmt.getText(_columnIndexOfOpenUntil)
                    }
                    val _tmpIsClosed: Boolean
                    // Only 0 reads as false; any other stored integer reads as true.
                    _tmpIsClosed = _stmt.getLong(_columnIndexOfIsClosed).toInt() != 0
                    val _tmpIsDeleted: Boolean
                    _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
                    // The ten values are passed positionally, in the DbOpeningHoursException
                    // constructor's parameter order.
                    _item = DbOpeningHoursException(_tmpId,_tmpTimestamp,_tmpCompanyId,_tmpClubId,_tmpDateFrom,_tmpDateUntil,_tmpOpenFrom,_tmpOpenUntil,_tmpIsClosed,_tmpIsDeleted)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun getByIdLambda(id: Long, _connection: SQLiteConnection): DbOpeningHoursException? {
            // The id goes in as bound parameter 1, not as part of the SQL string.
            val _sql: String = "SELECT * FROM DbOpeningHoursException WHERE id = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
                val _columnIndexOfDateFrom: Int = getColumnIndexOrThrow(_stmt, "dateFrom")
                val _columnIndexOfDateUntil: Int = getColumnIndexOrThrow(_stmt, "dateUntil")
                val _columnIndexOfOpenFrom: Int = getColumnIndexOrThrow(_stmt, "openFrom")
                val _columnIndexOfOpenUntil: Int = getColumnIndexOrThrow(_stmt, "openUntil")
                val _columnIndexOfIsClosed: Int = getColumnIndexOrThrow(_stmt, "isClosed")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                // A single row is read at most. When step returns false because no row matches,
                // the result is null.
                val _result: DbOpeningHoursException?
                if (_stmt.step()) {
                    val _item: DbOpeningHoursException
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpCompanyId: Long
                    _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    val _tmpClubId: Long
                    _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
                    val _tmpDateFrom: String
                    _tmpDateFrom = _stmt.getText(_columnIndexOfDateFrom)
                    val _tmpDateUntil: String
                    _tmpDateUntil = _stmt.getText(_columnIndexOfDateUntil)
                    val _tmpOpenFrom: String?
                    if (_stmt.isNull(_columnIndexOfOpenFrom)) {
                        _tmpOpenFrom = null
                    } else {
                        _tmpOpenFrom = _stmt.getText(_columnIndexOfOpenFrom)
                    }
                    val _tmpOpenUntil: String?
                    if (_stmt.isNull(_columnIndexOfOpenUntil)) {
                        _tmpOpenUntil = null
                    } else {
                        _tmpOpenUntil = _stmt.getText(_columnIndexOfOpenUntil)
                    }
                    val _tmpIsClosed: Boolean
                    _tmpIsClosed = _stmt.getLong(_columnIndexOfIsClosed).toInt() != 0
                    val _tmpIsDeleted: Boolean
                    _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
                    _item = DbOpeningHoursException(_tmpId,_tmpTimestamp,_tmpCompanyId,_tmpClubId,_tmpDateFrom,_tmpDateUntil,_tmpOpenFrom,_tmpOpenUntil,_tmpIsClosed,_tmpIsDeleted)
                    _result = _item
                } else {
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun deleteByIdLambda(id: Long, _connection: SQLiteConnection): Any {
            // This is a real row delete, regardless of the isDeleted flag.
            val _sql: String = "DELETE FROM DbOpeningHoursException WHERE id = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                _stmt.step()
                return Unit
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun loadMaxTimestampLambda(companyId: Long, _connection: SQLiteConnection): Long? {
            // Even with no matching rows this SELECT MAX yields one row, whose column 0 is NULL.
            val _sql: String = "SELECT MAX(timestamp) FROM DbOpeningHoursException WHERE companyId = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, companyId)
                // A NULL in column 0 becomes null, and RxRoom reports that as a Maybe with no
                // value instead of an error.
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
        fun observeByClubLambda(clubId: Long, _connection: SQLiteConnection): List<DbOpeningHoursException> {
            // The clubId is bound as parameter 1 and flagged rows are left out; the rows are read
            // the same way as in queryLambda.
            val _sql: String = "SELECT * FROM DbOpeningHoursException WHERE clubId = ? AND isDeleted = 0"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, clubId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
                val _columnIndexOfDateFrom: Int = getColumnIndexOrThrow(_stmt, "dateFrom")
                val _columnIndexOfDateUntil: Int = getColumnIndexOrThrow(_stmt, "dateUntil")
                val _columnIndexOfOpenFrom: Int = getColumnIndexOrThrow(_stmt, "openFrom")
                val _columnIndexOfOpenUntil: Int = getColumnIndexOrThrow(_stmt, "openUntil")
                val _columnIndexOfIsClosed: Int = getColumnIndexOrThrow(_stmt, "isClosed")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _result: MutableList<DbOpeningHoursException> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DbOpeningHoursException
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpCompanyId: Long
                    _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    val _tmpClubId: Long
                    _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
                    val _tmpDateFrom: String
                    _tmpDateFrom = _stmt.getText(_columnIndexOfDateFrom)
                    val _tmpDateUntil: String
                    _tmpDateUntil = _stmt.getText(_columnIndexOfDateUntil)
                    val _tmpOpenFrom: String?
                    if (_stmt.isNull(_columnIndexOfOpenFrom)) {
                        _tmpOpenFrom = null
                    } else {
                        _tmpOpenFrom = _stmt.getText(_columnIndexOfOpenFrom)
                    }
                    val _tmpOpenUntil: String?
                    if (_stmt.isNull(_columnIndexOfOpenUntil)) {
                        _tmpOpenUntil = null
                    } else {
                        _tmpOpenUntil = _stmt.getText(_columnIndexOfOpenUntil)
                    }
                    val _tmpIsClosed: Boolean
                    _tmpIsClosed = _stmt.getLong(_columnIndexOfIsClosed).toInt() != 0
                    val _tmpIsDeleted: Boolean
                    _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
                    _item = DbOpeningHoursException(_tmpId,_tmpTimestamp,_tmpCompanyId,_tmpClubId,_tmpDateFrom,_tmpDateUntil,_tmpOpenFrom,_tmpOpenUntil,_tmpIsClosed,_tmpIsDeleted)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }
    }
}
