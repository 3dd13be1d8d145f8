/*
 * Implements every DbClubLimitDao call as SQL on a connection taken from the RoomDatabase. Writes
 * go through performBlocking read-write in a transaction, one-shot reads go through
 * performBlocking or RxRoom.createMaybe read-only, and the newest-limit stream goes through
 * RxRoom.createObservable, which watches the DbClubLimit table. Each query body is a static
 * companion function over an open connection that prepares a single statement, binds by position,
 * steps it and closes it in finally. Rows are decoded by looking up columns by name and passing
 * six values to the DbClubLimit constructor, with isDeleted restored from a stored 0/1.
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
import com.talsatro.nortevan.data.DbClubLimit
import com.talsatro.nortevan.db.RoomConverters
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant
import kotlin.reflect.KClass

/**
 * Room's implementation of [DbClubLimitDao] for the encrypted database (NewDB), in the style Room generates: each method hands a companion block to the database, and the Java dispatchers of this package call the same blocks.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "UNUSED_PARAMETER", "unused")
class DbClubLimitDao_NewDB_Impl(
    private val __db: RoomDatabase,
) : DbClubLimitDao {
    internal val __roomConverters: RoomConverters = RoomConverters()

    /**
     * Fills the six placeholders of the INSERT below for one entity. Bind indexes must stay
     * aligned with the column list, since a shift would write each value into its neighbour's
     * column.
     */
    internal val __insertAdapterOfDbClubLimit: EntityInsertAdapter<DbClubLimit> = object : EntityInsertAdapter<DbClubLimit>() {
        // OR REPLACE turns a clash on an existing id into delete-then-insert, so re-sending a
        // limit with a known id overwrites it. When a list repeats an id, the last occurrence
        // wins.
        override fun createQuery(): String = "INSERT OR REPLACE INTO `DbClubLimit` (`id`,`timestamp`,`companyId`,`clubId`,`limit`,`isDeleted`) VALUES (?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: DbClubLimit) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.timestamp)
            statement.bindLong(3, entity.companyId)
            statement.bindLong(4, entity.clubId)
            // limit is widened to Long here. On the way back toInt() keeps only the low 32 bits of
            // a stored value outside the Int range.
            statement.bindLong(5, entity.limit.toLong())
            // Stored as 0/1 so that the isDeleted = 0 and isDeleted = 1 filters in the queries
            // match it.
            statement.bindLong(6, (if (entity.isDeleted) 1 else 0).toLong())
        }
    }

    /**
     * The flags false, true request a writable connection and a transaction, so the whole list
     * commits together or, if an exception escapes, not at all. An empty list changes nothing.
     */
    override fun insertAll(items: List<DbClubLimit>): Unit {
        performBlocking(__db, false, true) { _connection ->
            insertAllLambda(this, items, _connection)
        }
    }

    /**
     * Empties the table, soft-deleted rows and live rows alike.
     */
    override fun clear(): Unit {
        performBlocking(__db, false, true) { _connection ->
            deleteAllLambda(_connection)
        }
    }

    /**
     * Keeps live rows. Example: rows (id 5, isDeleted true) and (id 6, isDeleted false) leave only
     * id 6.
     */
    override fun clearDeleted(): Unit {
        performBlocking(__db, false, true) { _connection ->
            clearDeletedLambda(_connection)
        }
    }

    /**
     * A blocking read-only call with no transaction that returns every row, deleted ones included.
     */
    override fun loadAll(): List<DbClubLimit> {
        return performBlocking(__db, true, false) { _connection ->
            getAllLambda(_connection)
        }
    }

    /**
     * The block never returns null, so this Maybe always emits a list, possibly empty, instead of
     * completing without a value.
     */
    override fun loadByClub(clubId: Long): Maybe<List<DbClubLimit>> {
        return RxRoom.createMaybe(__db, true, false) { _connection ->
            loadByClubBlock(clubId, _connection)
        }
    }

    /**
     * When the club has no rows, MAX yields a NULL that the block maps to null, and createMaybe
     * then completes empty.
     */
    override fun loadMaxTimestampByClub(clubId: Long): Maybe<Long> {
        return RxRoom.createMaybe(__db, true, false) { _connection ->
            loadMaxTimestampByClubBlock(clubId, _connection)
        }
    }

    /**
     * Blocks the caller; null means no row with this id exists, and a soft-deleted row is still
     * returned.
     */
    override fun loadById(id: Long): DbClubLimit? {
        return performBlocking(__db, true, false) { _connection ->
            getByIdLambda(id, _connection)
        }
    }

    /**
     * Removes the row outright rather than flagging it; an unknown id is a no-op.
     */
    override fun deleteById(id: Long): Unit {
        performBlocking(__db, false, true) { _connection ->
            deleteByIdLambda(id, _connection)
        }
    }

    override fun limitS(clubId: Long): Observable<List<DbClubLimit>> {
        // Passing "DbClubLimit" makes Room rerun the query after every write to that table, for
        // any club, and emit the fresh result. The result list never has more than one element.
        return RxRoom.createObservable(__db, false, arrayOf("DbClubLimit")) { _connection ->
            observeByClubLambda(clubId, _connection)
        }
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * The dao argument is how this static function reaches the instance's insert adapter. The
         * Unit return only satisfies the block's result type.
         */
        @JvmStatic
        fun insertAllLambda(dao: DbClubLimitDao_NewDB_Impl, items: List<DbClubLimit>, _connection: SQLiteConnection): Any {
            dao.__insertAdapterOfDbClubLimit.insert(_connection, items)
            return Unit
        }

        @JvmStatic
        fun deleteAllLambda(_connection: SQLiteConnection): Any {
            val _sql: String = "DELETE FROM DbClubLimit"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // One step runs the DELETE, which returns no rows.
                _stmt.step()
                return Unit
            } finally {
                // finally releases the statement even if step fails.
                _stmt.close()
            }
        }

        @JvmStatic
        fun clearDeletedLambda(_connection: SQLiteConnection): Any {
            val _sql: String = "DELETE FROM DbClubLimit WHERE isDeleted = 1"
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
        fun getAllLambda(_connection: SQLiteConnection): List<DbClubLimit> {
            val _sql: String = "SELECT * FROM DbClubLimit"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Indexes are resolved by column name before any row is read, so the SELECT *
                // column order is irrelevant. A renamed column fails here with an exception.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
                val _columnIndexOfLimit: Int = getColumnIndexOrThrow(_stmt, "limit")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                // An empty table yields this empty list, not null.
                val _result: MutableList<DbClubLimit> = mutableListOf()
                // Each true from step() is one row; false ends the loop after the last row.
                while (_stmt.step()) {
                    val _item: DbClubLimit
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpCompanyId: Long
                    _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    val _tmpClubId: Long
                    _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
                    val _tmpLimit: Int
                    _tmpLimit = _stmt.getLong(_columnIndexOfLimit).toInt()
                    val _tmpIsDeleted: Boolean
                    // Non-zero means deleted: stored 1 maps to true and stored 0 maps to false.
                    _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
                    // Constructor arguments are positional and must track DbClubLimit's parameter
                    // order: id, timestamp, companyId, clubId, limit, isDeleted.
                    _item = DbClubLimit(_tmpId,_tmpTimestamp,_tmpCompanyId,_tmpClubId,_tmpLimit,_tmpIsDeleted)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun loadByClubBlock(clubId: Long, _connection: SQLiteConnection): List<DbClubLimit> {
            // Live rows of one club only; clubId is bound at index 1.
            val _sql: String = "SELECT * FROM DbClubLimit WHERE clubId = ? AND isDeleted = 0"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, clubId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
                val _columnIndexOfLimit: Int = getColumnIndexOrThrow(_stmt, "limit")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _result: MutableList<DbClubLimit> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DbClubLimit
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpCompanyId: Long
                    _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    val _tmpClubId: Long
                    _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
                    val _tmpLimit: Int
                    _tmpLimit = _stmt.getLong(_columnIndexOfLimit).toInt()
                    val _tmpIsDeleted: Boolean
                    _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
                    _item = DbClubLimit(_tmpId,_tmpTimestamp,_tmpCompanyId,_tmpClubId,_tmpLimit,_tmpIsDeleted)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun loadMaxTimestampByClubBlock(clubId: Long, _connection: SQLiteConnection): Long? {
            // Deleted rows count. Example: for club 3 with a live row at 40 and a deleted row at
            // 90, the result is 90.
            val _sql: String = "SELECT MAX(timestamp) FROM DbClubLimit WHERE clubId = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, clubId)
                // MAX always returns one row, so the null for a club without rows arrives through
                // the isNull branch. The else branch handles a statement that returns nothing.
                val _result: Long?
                if (_stmt.step()) {
                    // Result column 0 holds MAX(timestamp). Checking isNull first keeps an empty
                    // club from reading as timestamp 0, which is what getLong returns for NULL.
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
        fun getByIdLambda(id: Long, _connection: SQLiteConnection): DbClubLimit? {
            // Matches on id only, so soft-deleted rows are returned too. At most the first row is
            // read.
            val _sql: String = "SELECT * FROM DbClubLimit WHERE id = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
                val _columnIndexOfLimit: Int = getColumnIndexOrThrow(_stmt, "limit")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _result: DbClubLimit?
                if (_stmt.step()) {
                    val _item: DbClubLimit
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpCompanyId: Long
                    _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    val _tmpClubId: Long
                    _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
                    val _tmpLimit: Int
                    _tmpLimit = _stmt.getLong(_columnIndexOfLimit).toInt()
                    val _tmpIsDeleted: Boolean
                    _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
                    _item = DbClubLimit(_tmpId,_tmpTimestamp,_tmpCompanyId,_tmpClubId,_tmpLimit,_tmpIsDeleted)
                    _result = _item
                } else {
                    // No row for this id, so loadById hands back null.
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun deleteByIdLambda(id: Long, _connection: SQLiteConnection): Any {
            val _sql: String = "DELETE FROM DbClubLimit WHERE id = ?"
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
        fun observeByClubLambda(clubId: Long, _connection: SQLiteConnection): List<DbClubLimit> {
            // Newest live row only. Example: live rows at 100 and 250 give a list with the 250
            // row, while a deleted row at 300 is ignored. Ties on timestamp are resolved by
            // SQLite.
            val _sql: String = "SELECT * FROM DbClubLimit WHERE clubId = ? AND isDeleted = 0 ORDER BY timestamp DESC LIMIT 1"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, clubId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
                val _columnIndexOfLimit: Int = getColumnIndexOrThrow(_stmt, "limit")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                // LIMIT 1 caps the list at one item. An empty list signals that the club has no
                // live limit.
                val _result: MutableList<DbClubLimit> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DbClubLimit
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpCompanyId: Long
                    _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                    val _tmpClubId: Long
                    _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
                    val _tmpLimit: Int
                    _tmpLimit = _stmt.getLong(_columnIndexOfLimit).toInt()
                    val _tmpIsDeleted: Boolean
                    _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
                    _item = DbClubLimit(_tmpId,_tmpTimestamp,_tmpCompanyId,_tmpClubId,_tmpLimit,_tmpIsDeleted)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }
    }
}
